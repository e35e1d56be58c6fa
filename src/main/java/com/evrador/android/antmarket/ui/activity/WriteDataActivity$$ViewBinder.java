/*
 * Connects the profile edit screen's views to a WriteDataActivity's fields. Clicks on the back
 * arrow, the top-right icon and the submit button each go through a debouncing listener to
 * target.onClick. unbind clears the five fields set in bind.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

public class WriteDataActivity$$ViewBinder<T extends WriteDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    // Here topRight also takes clicks, which the activity turns into opening the chat list when
    // the user is logged in.
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight' and method 'onClick'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // writeEdit gets no listener; the activity only reads its text when writeOk is tapped.
    view = finder.findRequiredView(source, R.id.write_edit, "field 'writeEdit'");
    target.writeEdit = finder.castView(view, R.id.write_edit, "field 'writeEdit'");
    view = finder.findRequiredView(source, R.id.write_ok, "field 'writeOk' and method 'onClick'");
    target.writeOk = finder.castView(view, R.id.write_ok, "field 'writeOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; listeners set in bind remain on the views.
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.writeEdit = null;
    target.writeOk = null;
  }
}
