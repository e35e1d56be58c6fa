/*
 * Connects DataApproveActivity's annotated fields to the views of its inflated layout, and sends
 * clicks on three of those views to its onClick(View). bind looks up each id under the given
 * source, casts the view to the field's declared type and stores it in the target. unbind clears
 * the same fields. bind must therefore run after the layout is set and before any field is read.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

public class DataApproveActivity$$ViewBinder<T extends com.evrador.android.antmarket.ui.activity.DataApproveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is absent, so every listed
    // view must exist in the layout. The listener is attached to this same view before the
    // variable is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the
    // clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.immediately_approve, "field 'immediatelyApprove' and method 'onClick'");
    target.immediatelyApprove = finder.castView(view, R.id.immediately_approve, "field 'immediatelyApprove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_approve, "field 'nextApprove' and method 'onClick'");
    target.nextApprove = finder.castView(view, R.id.next_approve, "field 'nextApprove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Dropping these references lets the views be released along with the activity.
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.immediatelyApprove = null;
    target.nextApprove = null;
  }
}
