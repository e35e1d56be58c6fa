/*
 * Lists the signed-in user's conversations. Pulling down the header reloads them, pulling up the
 * footer loads more pages, a long press deletes one, and a tap opens that chat. getChatList loads
 * the first page, rebuilds the adapter and resets Page (the server's total page count) and current
 * (the next page to request). getAddPageChatData appends later pages to the same adapter. Both
 * install new click and long-click listeners after each load. Every load path sends handler
 * message 0, which closes both refresh indicators. OverDataItem deletes a conversation on the
 * server and then removes the row at the same position.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.ChatListDeleteModel;
import com.evrador.android.antmarket.model.ChatListModel;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.ui.adapter.ChatListAdapter;
import com.evrador.android.antmarket.widget.PullToRefreshView;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.evrador.android.antmarket.widget.SysConstants;
import com.muzhi.camerasdk.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import instrument.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import universaladapter.CommonAdapter;

import widget.ToastUtils;

//留言列表页面
public class ChatListActivity extends BaseActivity {
    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.chat_list)
    ListView mChatList;
    private CommonAdapter<ChatListModel> mAdapter;
    @Bind(R.id.chat_refresh)
    PullToRefreshView chatRefresh;

    /**
     * getChatList sets this adapter, getAddPageChatData adds to it, and OverDataItem removes rows
     * from it.
     */
    private ChatListAdapter adapter;

    /**
     * It starts at 1, so a footer pull before any load shows the no-more toast, because 1 >= 2 is
     * false.
     */
    private int Page = 1;
    /**
     * The next page number getAddPageChatData sends as text. Each first-page load resets it to 2.
     */
    private int current = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        ButterKnife.bind(this);
        InteData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HiidoSDK.instance().onResume(SysConstants.UID(mContext), this);
        MobclickAgent.onPageStart("ChatListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        MobclickAgent.onPageEnd("ChatListActivity");
        MobclickAgent.onPause(this);
    }

    private void InteData() {
        setDrawableToTextView(topLeft, R.mipmap.btn_classification_arrow, 0);
        topTitle.setText("消息");
        getChatList();
        // A footer pull appends the next page. A header pull reloads the first page and resets the
        // paging counters.
        chatRefresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                getAddPageChatData();
            }
        });
        chatRefresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                getChatList();
            }
        });
    }

    public void getChatList() {
        Call<ChatListModel> modelCall = ApiService.carestChatListServie().getChatList(ShearPrefenceUtils.GetUserID(this), "");
        modelCall.enqueue(new Callback<ChatListModel>() {
            @Override
            public void onResponse(Call<ChatListModel> call, final Response<ChatListModel> response) {
                // Both indicators close before status is checked, so they close on every response.
                handler.sendEmptyMessage(0);
                if (response.body().status == 1) {
                    // A new adapter drops any appended pages, and current goes back to 2 so paging
                    // restarts after the first page.
                    adapter = new ChatListAdapter(mContext, response.body().data.data);
                    mChatList.setAdapter(adapter);
                    Page = response.body().data.totalPage;
                    current = 2;
                    //长按删除实体
                    mChatList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            new AlertDialog.Builder(ChatListActivity.this).setTitle("是否删除本条纪录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // The row's to_id is read from the first-page list
                                            // this callback captured, not from the adapter.
                                            OverDataItem(response.body().data.data.get(position).to_id, position);
                                            dialog.dismiss();
                                        }
                                    }

                            ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                            // Returning true consumes the long press, so no item click follows it.
                            return true;
                        }
                    });
                    //点击实体跳转到当前对应到聊天
                    mChatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // If form_id equals the signed-in user's id, the user sent it and the
                            // chat opens with to_id. Otherwise form_id is the other party.
                            // Example: for user 7, form_id 7 with to_id 12 opens 12, and form_id
                            // 12 with to_id 7 also opens 12.
                            if (response.body().data.data.get(position).form_id == Integer.valueOf(ShearPrefenceUtils.GetUserID(mContext))) {
                                StarterActivityMessager.startChatDetailsActivity("" + response.body().data.data.get(position).to_id);
                                LogUtil.getInstance().debug("聊天Id", "" + response.body().data.data.get(position).to_id);
                            } else {
                                StarterActivityMessager.startChatDetailsActivity("" + response.body().data.data.get(position).form_id);
                                LogUtil.getInstance().debug("聊天Id", "" + response.body().data.data.get(position).form_id);
                            }
                        }
                    });
                } else if (response.body().status == 0) {
                    ToastUtils.showToast(ChatListActivity.this, response.body().msg);
                }
            }


            @Override
            public void onFailure(Call<ChatListModel> call, Throwable t) {
                handler.sendEmptyMessage(0);
                ToastUtils.showToast(mContext, getString(R.string.net_error));
            }
        });
    }

    //删除Item
    public void OverDataItem(int toId, final int position) {
        // The signed-in user and the other party's id identify the conversation to delete.
        Call<ChatListDeleteModel> modelCall = ApiService.carestChatListDeleteServie().overChatListItem
                (ShearPrefenceUtils.GetUserID(mContext), toId);
        modelCall.enqueue(new Callback<ChatListDeleteModel>() {
            @Override
            public void onResponse(Call<ChatListDeleteModel> call, Response<ChatListDeleteModel> response) {
                if (response.body().status == 1) {
                    // The row is removed only after status 1, using the position captured at
                    // long-press time.
                    adapter.remove(position);
                } else if (response.body().status == 0) {
                    ToastUtils.showToast(mContext, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<ChatListDeleteModel> call, Throwable t) {
                ToastUtils.showToast(mContext, getString(R.string.net_error));
            }
        });

    }

    @OnClick(R.id.topLeft)
    public void onClick() {
        ActivityCompat.finishAfterTransition(this);
    }

    //加载更多、刷新
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // One message closes both indicators, so header and footer loads can share it
                    // whichever one started.
                    chatRefresh.onHeaderRefreshComplete();
                    chatRefresh.onFooterRefreshComplete();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void getAddPageChatData() {
        // More pages remain while Page >= current. For example, Page 3 with current 3 fetches page
        // 3, after which current 4 stops further requests.
        if (Page >= current) {
            LogUtil.getInstance().debug("shadowX", "当前页数" + current);
            Call<ChatListModel> modelCall = ApiService.carestChatListServie().getChatList(ShearPrefenceUtils.GetUserID(this), "" + current);
            modelCall.enqueue(new Callback<ChatListModel>() {
                @Override
                public void onResponse(Call<ChatListModel> call, final Response<ChatListModel> response) {
                    // current advances on every response, whatever the status. A failure leaves it
                    // unchanged.
                    current++;
                    handler.sendEmptyMessage(0);
                    if (response.body().status == 1) {
                        // Each later page also updates Page from its own totalPage, so the
                        // stopping point follows the server's latest count.
                        Page = response.body().data.totalPage;
                        adapter.addAll(response.body().data.data);
                        //长按删除实体
                        mChatList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                                new AlertDialog.Builder(ChatListActivity.this).setTitle("是否删除本条纪录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // The adapter returns a plain item, so it is cast to
                                                // the list's entity type to read to_id.
                                                OverDataItem(((ChatListModel.DataRegisterDataEntityOne.DataRegisterDataEntity) adapter.getItem(position)).to_id, position);
                                                dialog.dismiss();
                                            }
                                        }

                                ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();

                                return true;
                            }
                        });
                        //点击实体跳转到当前对应到聊天
                        mChatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Opens the chat with the other party, as the first-page listener does.
                                ChatListModel.DataRegisterDataEntityOne.DataRegisterDataEntity item = (ChatListModel.DataRegisterDataEntityOne.DataRegisterDataEntity) adapter.getItem(position);
                                StarterActivityMessager.startChatDetailsActivity("" + (item.form_id == Integer.valueOf(ShearPrefenceUtils.GetUserID(mContext)) ? item.to_id : item.form_id));
                            }
                        });
                    } else if (response.body().status == 0) {
                        ToastUtils.showToast(ChatListActivity.this, response.body().msg);
                    }
                }


                @Override
                public void onFailure(Call<ChatListModel> call, Throwable t) {
                    handler.sendEmptyMessage(0);
                    ToastUtils.showToast(mContext, getString(R.string.net_error));
                }
            });
        } else {
            // The toast and the indicator close both run without any request.
            ToastUtils.showToast(mContext, "没有更多了");
            handler.sendEmptyMessage(0);
        }
    }
}
