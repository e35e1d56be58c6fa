/*
 * Runs a chat between the signed-in user and one other user. onCreate binds the views, InteData
 * reads the other user's id and enqueues getChatData, and a timer calls getChatList again two
 * seconds later. Each Retrofit call is asynchronous and branches on status: 1 means success and 0
 * means the server sent a message to show. getChatList and getAddPageGoodsData share page, the
 * server's total page count, and over_page, the next page to fetch. getChatList creates the
 * adapter that paging later appends to.
 */
package com.evrador.android.antmarket.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.ChatDataModel;
import com.evrador.android.antmarket.model.ChatDetailsModel;
import com.evrador.android.antmarket.model.PostChatDataModel;
import com.evrador.android.antmarket.ui.adapter.ChatDetailsAdapter;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.evrador.android.antmarket.widget.SysConstants;
import com.muzhi.camerasdk.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import instrument.LogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import widget.EditTextUtils;
import widget.ToastUtils;

/**
 * Chat screen with one other user, whose id comes from the TO_ID extra. It shows page 1 of the
 * messages, oldest first, and adds older pages above them on swipe refresh.
 */
public class ChatDetailsActivity extends BaseActivity {
    /**
     * InteData parses this extra's value as an int, so callers must pass a decimal string.
     */
    public static final String TO_ID = "to_id";
    /**
     * The other user of this screen's chat, set in InteData.
     */
    private int to_id;
    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.chat_details_list)
    ListView chatDetailsList;
    @Bind(R.id.chat_details_edit)
    EditText chatDetailsEdit;
    @Bind(R.id.chat_details_ok)
    TextView chatDetailsOk;
    @Bind(R.id.chat_details_refresh)
    SwipeRefreshLayout chatDetailsRefresh;
    /**
     * The total page count from the last page-1 load. It starts at 1, so a refresh before any load
     * shows the no-more toast, because 1 >= 2 is false.
     */
    private int page = 1;
    /**
     * Example: with totalPage 3, refreshes fetch page 2, then page 3. over_page is then 4, so the
     * next refresh only shows the no-more toast.
     */
    private int over_page = 2;
    List<ChatDetailsModel.DataRegisterDataEntityOne.DataRegisterDataEntity> list;

    private ChatDetailsAdapter adapter;
    private int Page = 1;
    private int current = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_details);
        ButterKnife.bind(this);
        InteData();
        //延迟局部刷新
        Timer timer = new Timer();
        // The task runs on the timer's own thread, but getChatList only enqueues a request there.
        // Retrofit on Android delivers the callback on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getChatList();
            }
        },2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page records that onPause closes with its matching end calls.
        HiidoSDK.instance().onResume(SysConstants.UID(mContext),this);
        MobclickAgent.onPageStart("ChatDetailsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        MobclickAgent.onPageEnd("ChatDetailsActivity");
        MobclickAgent.onPause(this);
    }

    private void InteData() {
        setDrawableToTextView(topLeft, R.mipmap.btn_classification_arrow, 0);
        // A missing or non-numeric extra throws NumberFormatException here, before any request is
        // made.
        to_id = new Integer(getIntent().getStringExtra(TO_ID));
        // This placeholder title stays until getChatData gets a status 1 response with non-null
        // data.
        topTitle.setText("与XX的聊天");
        getChatData();
        // Pulling down calls getAddPageGoodsData, which must stop the spinner on every path or the
        // spinner keeps spinning.
        chatDetailsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAddPageGoodsData();
            }
        });
    }

    /**
     * Fetches the data shown in the title, then loads the list. Status 0 shows the server message,
     * and a failure the network error. Other statuses do nothing.
     */
    public void getChatData() {
        Call<ChatDataModel> modelCall = ApiService.carestChatDataServie().getChatData
                (ShearPrefenceUtils.GetUserID(this), to_id);
        modelCall.enqueue(new Callback<ChatDataModel>() {
            @Override
            public void onResponse(Call<ChatDataModel> call, Response<ChatDataModel> response) {

                // A status 1 response with null data does nothing, so neither the title nor the
                // list changes.
                if (response.body().status == 1) {
                    if (response.body().data != null) {
                        topTitle.setText("与" + response.body().data + "的聊天中");
                        LogUtil.getInstance().debug("shadowX", to_id + "-------" + ShearPrefenceUtils.GetUserID(mContext));

                        getChatList();
                    }
                } else if (response.body().status == 0) {
                    ToastUtils.showToast(ChatDetailsActivity.this, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<ChatDataModel> call, Throwable t) {
                ToastUtils.showToast(mContext, getString(R.string.net_error));
            }
        });

    }

    @OnClick({R.id.topLeft, R.id.chat_details_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeft:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.chat_details_ok:
                // Empty input shows a toast and returns before any request, so blank messages are
                // never posted.
                if (EditTextUtils.isEmptyShowError(chatDetailsEdit, "", mContext)) {
                    ToastUtils.showToast(mContext, "请输入聊天内容");
                    break;
                }
                PostData(chatDetailsEdit.getText().toString());
                break;
        }
    }

    private void PostData(String content) {
        Call<PostChatDataModel> modelCall = ApiService.carestPostChatDataServie().postChatData
                (ShearPrefenceUtils.GetUserID(mContext), to_id, content);
        modelCall.enqueue(new Callback<PostChatDataModel>() {

            @Override
            public void onResponse(Call<PostChatDataModel> call, Response<PostChatDataModel> response) {
                if (response.body().status == 1) {
                    // The list reloads from page 1 so the sent message appears. The input is
                    // cleared only on status 1, so a failed send keeps the typed text.
                    getChatList();

                    chatDetailsEdit.setText("");

                } else if (response.body().status == 0) {
                    ToastUtils.showToast(mContext, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<PostChatDataModel> call, Throwable t) {
                ToastUtils.showToast(mContext, getString(R.string.net_error));
            }
        });
    }


    /**
     * Always requests page 1, replaces the adapter, stores totalPage in page and sets over_page
     * back to 2.
     */
    private void getChatList() {

        // The page argument is fixed at 1, whatever over_page holds.
        Call<ChatDetailsModel> modelCall = ApiService.carestChatDetailsServie().getChatDetails
                (ShearPrefenceUtils.GetUserID(mContext), to_id, 1);
        modelCall.enqueue(new Callback<ChatDetailsModel>() {
            @Override
            public void onResponse(Call<ChatDetailsModel> call, Response<ChatDetailsModel> response) {
                if (response.body().status == 1) {
                    // A new adapter replaces the old one, so pages added by earlier refreshes are
                    // dropped. Resetting over_page to 2 makes paging start again after page 1.
                    adapter = new ChatDetailsAdapter(response.body().data.data, mContext);
                    page = response.body().data.totalPage;
                    over_page = 2;
                    chatDetailsList.setAdapter(adapter);

                } else if (response.body().status == 0) {
                    ToastUtils.showToast(mContext, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<ChatDetailsModel> call, Throwable t) {
                ToastUtils.showToast(mContext, getString(R.string.net_error));
            }
        });
    }

    //用于刷新，加载更多
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 stops the swipe spinner. The handler is created on the main
                    // thread, so this runs on the main looper.
                    chatDetailsRefresh.setRefreshing(false);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void getAddPageGoodsData() {
        LogUtil.getInstance().debug("当前页数", page + "------" + over_page);
        // Pages remain while page >= over_page. For example, page 1 with over_page 2 skips the
        // request.
        if (page >= over_page) {
            Call<ChatDetailsModel> modelCall = ApiService.carestChatDetailsServie().getChatDetails
                    (ShearPrefenceUtils.GetUserID(mContext), to_id, over_page);
            modelCall.enqueue(new Callback<ChatDetailsModel>() {
                @Override
                public void onResponse(Call<ChatDetailsModel> call, Response<ChatDetailsModel> response) {
                    // The spinner stops before status is checked, so it stops on success, on a
                    // server message and on failure alike.
                    handler.sendEmptyMessage(0);
                    if (response.body().status == 1) {
                        // over_page advances only on status 1, so the same page is requested again
                        // on the next refresh.
                        over_page++;
                        // This relies on getChatList having already set adapter before this
                        // callback runs.
                        adapter.addAll(response.body().data.data);
                    } else if (response.body().status == 0) {
                        ToastUtils.showToast(mContext, response.body().msg);
                    }
                }

                @Override
                public void onFailure(Call<ChatDetailsModel> call, Throwable t) {
                    handler.sendEmptyMessage(0);
                    ToastUtils.showToast(mContext, getString(R.string.net_error));
                }
            });
        } else {
            handler.sendEmptyMessage(0);
            ToastUtils.showToast(mContext, "没有更多了");
        }
    }
}
