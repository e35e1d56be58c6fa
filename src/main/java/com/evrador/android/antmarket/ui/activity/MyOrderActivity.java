/*
 * Shows a web page whose address and title arrive as intent extras, with JavaScript on, caching
 * off and a script bridge named StarterActivityMessager. onCreate binds the views, reads the
 * extras into static fields and configures the web view. The page itself loads in onResume, so it
 * reloads each time the screen returns to the foreground. A progress dialog opened during setup
 * closes when a page finishes loading, and link taps go through NewHtmlActivity.openLink.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import baserobot.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.widget.SysConstants;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import instrument.LogUtil;

import widget.TextViewUtils;

public class MyOrderActivity extends BaseActivity {
    /**
     * These are the extra keys under which callers put the page title and the page address.
     */
    public static final String TITLE = "title";
    public static final String HTML = "html";
    /**
     * Static, so every instance shares them and they hold the extras of whichever instance was
     * created last.
     */
    private static String mHtmls;
    private static String mTitle;
    private ProgressDialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);
        // initData must run first, because initView reads mTitle and onResume later reads mHtmls.
        initData();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the analytics onResume call, and asks for the page end to be reported on the
        // next resume.
        HiidoSDK.instance().onPause(this,HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);//通知结束页面访问
        MobclickAgent.onPageEnd("MyOrderActivity");
        MobclickAgent.onPause(this);
    }

    private void showdialog() {
        dialog = new ProgressDialog(context);
        dialog.setMessage(getResources().getString(R.string.dig));
        dialog.show();
    }

    private void initView() {
        showdialog();
        topTitle.setText(mTitle);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires for every finished page, including each reload from onResume; dismissing a
                // dialog that is already closed does nothing.
                dialog.dismiss();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { // 本服务器的链接还是在当前的webview里跳转，其他链接跳到浏览器那边
                // openLink always returns true, so the web view never navigates by itself and
                // openLink decides where each link goes.
                return NewHtmlActivity.openLink(MyOrderActivity.this, view, url);
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        //适应屏幕宽度
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        //设置加载cache还是网络
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages can reach the bridge object's exposed methods under the name
        // StarterActivityMessager.
        mWebView.addJavascriptInterface(new StarterActivityMessager(MyOrderActivity.this), "StarterActivityMessager");
        LogUtil.getInstance().debug(mTitle);
    }

    private void initData() {
        TextViewUtils.setDrawable(context, topLeft, R.mipmap.btn_classification_arrow, 0);
        mHtmls = getIntent().getStringExtra(HTML);
        mTitle = getIntent().getStringExtra(TITLE);
    }

    @Override
    protected void onResume() {
        // Runs on every resume with caching off, so coming back to this screen always fetches the
        // page again.
        mWebView.loadUrl(mHtmls);
        super.onResume();
        HiidoSDK.instance().onResume(SysConstants.UID(context),MyOrderActivity.this);
        MobclickAgent.onPageStart("MyOrderActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing when the screen is destroyed, so it does not
        // outlive the activity.
        dialog.dismiss();
        super.onDestroy();
    }

    @OnClick(R.id.topLeft)
    public void onClick() {
        ActivityCompat.finishAfterTransition(this);
    }

    @Bind(R.id.base_webview)
    WebView mWebView;
    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
}
