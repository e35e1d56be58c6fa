/*
 * Reuses DiscroveFragment for the page and swaps in a layout that also has a search box. The
 * search button opens SearchActivity with the typed text.
 */
package com.evrador.android.antmarket.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.ui.activity.SearchActivity;

import widget.EditTextUtils;
import widget.ToastUtils;

/**
 * The home tab: the server's index page, with the same bridge as the discover tab, under a
 * search box for tasks.
 */
public class HomeFragment extends DiscroveFragment {

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_home;
	}

	@Override
	protected String getPageTitle() {
		return "首页";
	}

	@Override
	protected String getPagePath() {
		return "api/v1/index/html?token=YOUR_API_TOKEN";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The search views are looked up in the view that super returns, so that layout must
		// contain both ids, or findViewById returns null.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		final EditText searchEdit = (EditText) rootView.findViewById(R.id.home_search_edit);
		rootView.findViewById(R.id.home_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read at tap time; empty input shows a toast and opens nothing.
				if (EditTextUtils.isEmpty(searchEdit)) {
					ToastUtils.showToast(mContext, "请输入搜索内容");
				} else {
					SearchActivity.startSearchAcrtivity(getActivity(), searchEdit.getText().toString());
				}
			}
		});
		return rootView;
	}
}
