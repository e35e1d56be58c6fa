/*
 * Pages through a remote search for the query held in the static texts field and shows the results
 * in searchList with pull-to-refresh. initData fetches page 1, replaces the adapter and resets the
 * next-page counter. getAddSearchData fetches the next page and appends it while that page is
 * within the last reported total. Both requests post message 0 to handler to end any running
 * refresh. The title bar's left button closes the screen, and the right one opens the chat list
 * only for a logged-in user.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import baserobot.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.SearchModel;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.ui.adapter.SearchAdapter;
import com.evrador.android.antmarket.widget.PullToRefreshView;
import com.evrador.android.antmarket.widget.SysConstants;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import widget.TextViewUtils;
import widget.ToastUtils;

/**
 * desc:搜索Activity
 */

public class SearchActivity extends BaseActivity {

    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.search_list)
    ListView searchList;
    @Bind(R.id.search_refresh)
    PullToRefreshView searchRefresh;
    @Bind(R.id.search_over)
    TextView searchOver;
    /**
     * The next page that getAddSearchData will request. initData resets it to 2 because it always
     * loads page 1.
     */
    private int dangqian=2;
    /**
     * Because this field is static, each startSearchAcrtivity call overwrites it for every
     * instance. It is assigned after startActivity returns but before the new activity's onCreate
     * reads it on the main thread.
     */
    private static String texts;
    /**
     * Total page count from the latest response; it keeps appends from going past the last page.
     */
    private int quanbu;
    private SearchAdapter adapter;
    private ProgressDialog dialog;

    /**
     * Created on the main thread, so handleMessage runs there and may touch searchRefresh. Message
     * 0 ends both header and footer refresh, whichever was running.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    searchRefresh.onHeaderRefreshComplete();
                    searchRefresh.onFooterRefreshComplete();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public static void startSearchAcrtivity(Activity activity,String text){
        Intent intent = new Intent(activity,SearchActivity.class);
        ActivityCompat.startActivity(activity,intent,null);
        texts=text;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        topTitle.setText("搜索");
        TextViewUtils.setDrawable(this,topRight,R.mipmap.btn_home_news_top,0);
        TextViewUtils.setDrawable(this,topLeft,R.mipmap.btn_classification_arrow,0);

        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume with the user id from SysConstants.UID; the matching onPause call
        // closes it.
        HiidoSDK.instance().onResume(SysConstants.UID(context), this);
        MobclickAgent.onPageStart("SearchActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiidoSDK.instance().onPause(SearchActivity.this,
                HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        MobclickAgent.onPageEnd("SearchActivity");
        MobclickAgent.onPause(this);
    }

    private void setListener() {
        searchRefresh.setIsHeaderRefresh(false);
        searchRefresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                initData();
            }
        });
        searchRefresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                getAddSearchData();
            }
        });
    }

    private void showdialog() {
        dialog = new ProgressDialog(context);
        dialog.setMessage(getResources().getString(R.string.dig));
        dialog.show();
    }

    private void initData() {
        showdialog();
        // Always requests page 1. The first argument is fixed at "成都" here and in
        // getAddSearchData.
        Call<SearchModel> servieCall = ApiService.carestSearchServie().getSearchData("成都", texts, 1);
        servieCall.enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, final Response<SearchModel> response) {
                dialog.dismiss();
                // Paging is reset and refresh ended before the status is checked, so this also
                // happens for a status 0 reply.
                dangqian=2;
                handler.sendEmptyMessage(0);

                if (response.body().status==1){
                    // An empty first page shows searchOver and leaves the earlier adapter,
                    // listener and quanbu unchanged.
                    if (response.body().data.data.size()==0){
                        searchOver.setVisibility(View.VISIBLE);
                    }else {
                        searchOver.setVisibility(View.GONE);
                    quanbu = response.body().data.totalPage;
                    adapter = new SearchAdapter(response.body().data.data, context);
                    searchList.setAdapter(adapter);

                    // The listener indexes this response's list by position and opens the tapped
                    // item's title and url in NewHtmlActivity.
                    searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            NewHtmlActivity.staticHtmlActivity(SearchActivity.this,response.body().data.data.get(position).title,response.body().data.data.get(position).url);
                        }
                    });
                    }
                }else if (response.body().status==0){
                    ToastUtils.showToast(context,response.body().msg);
                }

            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                dialog.dismiss();
                handler.sendEmptyMessage(0);
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });
    }

    @OnClick({R.id.topLeft, R.id.topRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeft:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.topRight:
                // Reads "login_state" from the private "login_sp" preferences, defaulting to
                // "login_off"; any value other than "login_on" only shows a toast.
                SharedPreferences preferences = getSharedPreferences("login_sp", MODE_PRIVATE);
                String login_state = preferences.getString("login_state", "login_off");
                if (login_state.equals("login_on")) {
                    StarterActivityMessager.startChatListActivity();
                } else {
                    ToastUtils.showToast(context, "请登录后再试");
                }
                break;
            default:
                break;
        }
    }

    public void getAddSearchData(){
        Call<SearchModel> servieCall = ApiService.carestSearchServie().getSearchData("成都", texts, dangqian);
        servieCall.enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, final Response<SearchModel> response) {
                handler.sendEmptyMessage(0);

                if (response.body().status == 1) {
                    // With totalPage 3: page 2 is appended and dangqian becomes 3, then page 3 is
                    // appended and dangqian becomes 4. Page 4 is then requested, but 3 >= 4 fails,
                    // so nothing is added and dangqian stays 4. quanbu is refreshed from every
                    // reply.
                    if(quanbu>=dangqian){
                        dangqian++;
                        adapter.addAll(response.body().data.data);
                    }
                    quanbu = response.body().data.totalPage;
                } else if (response.body().status == 0) {
                    ToastUtils.showToast(context, response.body().msg);
                }

            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                // A failure still ends the footer refresh, so the list does not stay in its
                // loading state.
                handler.sendEmptyMessage(0);
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });

    }
}
