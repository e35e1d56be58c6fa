/*
 * Shows a page from the API server inside a tab, with a title bar whose right-hand button opens
 * the chat list for logged-in users. onCreateView binds the views, then InitData shows a progress
 * dialog, configures the WebView and loads the server base plus getPagePath. The dialog closes
 * when a page finishes loading or when the view is destroyed. Links to the server's own host stay
 * in the WebView, and any other link is handed to an outside app.
 */
package com.evrador.android.antmarket.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import baserobot.StarterFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.umeng.analytics.MobclickAgent;

import widget.TextViewUtils;
import widget.ToastUtils;

public class DiscroveFragment extends StarterFragment {
	
	@Bind(R.id.topLeft)
	TextView topLeft;
	@Bind(R.id.topTitle)
	TextView topTitle;
	@Bind(R.id.topRight)
	TextView topRight;
	@Bind(R.id.class_web)
	WebView classWeb;

	private ProgressDialog dialog;

	/**
	 * Resolved against ApiService.server(); its query string is sent on every load of this page.
	 */
	private static final String FIND_PAGE = "api/v1/find/html?token=YOUR_API_TOKEN";

	/**
	 * The tab's title and its page on the server; the other web tabs give their own.
	 */
	protected String getPageTitle() {
		return "发现";
	}

	protected String getPagePath() {
		return FIND_PAGE;
	}
	
	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_class;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		// Binding must come before InitData, which writes to topTitle, topRight and classWeb.
		ButterKnife.bind(this, rootView);
		InitData();
		return rootView;
	}
	
	private void showdialog(){
		// Each call replaces the field with a new dialog; onPageFinished and onDestroyView dismiss
		// whichever dialog the field holds at that moment.
		dialog = new ProgressDialog(mContext);
		dialog.setMessage(getResources().getString(R.string.dig));
		dialog.show();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void InitData() {
		showdialog();
		topTitle.setText(getPageTitle());
		TextViewUtils.setDrawable(getActivity(), topRight, R.mipmap.btn_home_news_top, 0);
		
		classWeb.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				dialog.dismiss();
			}

			// Returning true in both branches means the WebView never follows a link by itself.
			// Same-host pages are loaded explicitly, other links go to an app that handles
			// ACTION_VIEW, and the tap is ignored if no such app exists.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isFindPage(url)) {
					view.loadUrl(url);
				} else {
					try {
						view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						// 没有可处理该链接的应用
					}
				}
				return true;
			}
		});
		classWeb.setWebChromeClient(new WebChromeClient());
		
		WebSettings webSettings = classWeb.getSettings();  
	    webSettings.setUseWideViewPort(true);  
	    webSettings.setLoadWithOverviewMode(true); 
		webSettings.setJavaScriptEnabled(true);
		// The cache is bypassed, so every visit fetches the page again from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		// Exposes the messager object under the name StarterActivityMessager to JavaScript in any
		// page loaded here; this depends on JavaScript having been enabled above.
		classWeb.addJavascriptInterface(new StarterActivityMessager(getActivity()), "StarterActivityMessager");
		
		classWeb.loadUrl(ApiService.server() + getPagePath());
	}

	/**
	 * Accepts only http or https URLs whose host matches the server's host, ignoring case, port
	 * and path. A link with the scheme mailto, or an https link to another host, returns false and
	 * opens outside. A null url, or a server base with no host, also returns false.
	 */
	public static boolean isFindPage(String url) {
		if (url == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		String scheme = target.getScheme();
		String host = Uri.parse(ApiService.server()).getHost();
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& host != null && host.equalsIgnoreCase(target.getHost());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dialog.dismiss();
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.topRight })
	public void onClick() {
		
		// The login state is stored as a string; anything other than exactly login_on counts as
		// logged out, including a missing key, which falls back to login_off.
		SharedPreferences sp = getActivity().getSharedPreferences("login_sp", Context.MODE_PRIVATE);
		String state = sp.getString("login_state", "login_off");
		
		if (state.equals("login_on")) {
			//进入聊天列表
			StarterActivityMessager.startChatListActivity();
		} else {
			ToastUtils.showToast(mContext, "请登录后再试");
		}
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		// Page statistics are paired: onPageStart here and onPageEnd in onPause use the same TAG,
		// so the time the tab is visible gets recorded.
		MobclickAgent.onPageStart(TAG); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG); 
	}
	
}
