/*
 * Binds the shared web page layout's web view and three header views into NewHtmlActivity's
 * fields, and sends clicks on topLeft to its onClick, which takes no arguments. Each lookup fails
 * if the layout lacks the id, and unbind clears the same four fields.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

public class NewHtmlActivity$$ViewBinder<T extends com.evrador.android.antmarket.ui.activity.NewHtmlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.base_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    // Debounced, so a quick second tap on the back view closes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
  }

  @Override
  public void unbind(T target) {
    // Clears the four fields bind set, so the activity no longer holds its views.
    target.mWebView = null;
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
  }
}
