/*
 * Binds SearchActivity's title bar, result list, pull-to-refresh container and empty-result label
 * to the activity's fields. It sends topLeft and topRight clicks through debounced listeners to
 * target.onClick, which tells them apart by id. bind must run before the activity reads these
 * fields, and unbind nulls all six afterwards.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.widget.PullToRefreshView;

public class SearchActivity$$ViewBinder<T extends com.evrador.android.antmarket.ui.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight' and method 'onClick'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // searchList, searchRefresh and searchOver get no listener here; after binding, the activity
    // installs the refresh and item-click listeners itself.
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
    view = finder.findRequiredView(source, R.id.search_refresh, "field 'searchRefresh'");
    target.searchRefresh = finder.castView(view, R.id.search_refresh, "field 'searchRefresh'");
    view = finder.findRequiredView(source, R.id.search_over, "field 'searchOver'");
    target.searchOver = finder.castView(view, R.id.search_over, "field 'searchOver'");
  }

  @Override
  public void unbind(T target) {
    // Clears only the field references; the listeners attached in bind stay on the title views.
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.searchList = null;
    target.searchRefresh = null;
    target.searchOver = null;
  }
}
