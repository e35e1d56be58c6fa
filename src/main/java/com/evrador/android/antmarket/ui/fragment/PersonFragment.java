/*
 * Overrides only the title and the page path, so everything else on this tab behaves as in
 * DiscroveFragment.
 */
package com.evrador.android.antmarket.ui.fragment;

/**
 * The 我的 tab: the server's user page, with the same bridge as the discover tab.
 */
public class PersonFragment extends DiscroveFragment {

	@Override
	protected String getPageTitle() {
		return "我的";
	}

	@Override
	protected String getPagePath() {
		return "api/v1/user/html?token=YOUR_API_TOKEN";
	}
}
