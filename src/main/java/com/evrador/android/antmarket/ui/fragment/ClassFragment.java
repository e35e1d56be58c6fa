/*
 * Overrides only the title and the page path, so everything else on this tab behaves as in
 * DiscroveFragment.
 */
package com.evrador.android.antmarket.ui.fragment;

/**
 * The 分类 tab: the server's class page, with the same bridge as the discover tab.
 */
public class ClassFragment extends DiscroveFragment {

	@Override
	protected String getPageTitle() {
		return "分类";
	}

	@Override
	protected String getPagePath() {
		return "api/v1/class/html?token=YOUR_API_TOKEN";
	}
}
