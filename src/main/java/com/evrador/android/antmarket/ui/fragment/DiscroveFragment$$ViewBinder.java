/*
 * Wires DiscroveFragment's annotated fields to views in its inflated layout and sends clicks on
 * the top-right view to the fragment's onClick. bind must run before the fields are used, and
 * unbind clears them when the view is torn down.
 */
package com.evrador.android.antmarket.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

public class DiscroveFragment$$ViewBinder<T extends DiscroveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, and the quoted text names the
    // field in the error message.
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight' and method 'onClick'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
    // The debouncing listener drops a second click that arrives before the main thread has reset
    // it, so a double tap does not run onClick twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick();
          }
        });
    view = finder.findRequiredView(source, R.id.class_web, "field 'classWeb'");
    target.classWeb = finder.castView(view, R.id.class_web, "field 'classWeb'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null drops the fragment's references to the destroyed view hierarchy.
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.classWeb = null;
  }
}
