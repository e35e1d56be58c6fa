/*
 * Copies RegisterActivity's layout views into the activity's fields and routes three of them to
 * its click handler. bind looks up each id in source, casts the view to the field's type and
 * assigns it to the target. unbind later clears the same eight fields. The activity may read these
 * fields only after bind has run and not after unbind.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

public class RegisterActivity$$ViewBinder<T extends com.evrador.android.antmarket.ui.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id stops binding with an error that carries
    // the description string naming the field and method.
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    // The debounced listener drops a rapid repeat tap and forwards the single click to
    // target.onClick, which branches on the view id. register_verification and register_acquire
    // are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.register_username, "field 'registerUsername'");
    target.registerUsername = finder.castView(view, R.id.register_username, "field 'registerUsername'");
    view = finder.findRequiredView(source, R.id.register_verification, "field 'registerVerification' and method 'onClick'");
    target.registerVerification = finder.castView(view, R.id.register_verification, "field 'registerVerification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_acquire, "field 'registerAcquire' and method 'onClick'");
    target.registerAcquire = finder.castView(view, R.id.register_acquire, "field 'registerAcquire'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_password, "field 'registerPassword'");
    target.registerPassword = finder.castView(view, R.id.register_password, "field 'registerPassword'");
    view = finder.findRequiredView(source, R.id.register_find, "field 'registerFind'");
    target.registerFind = finder.castView(view, R.id.register_find, "field 'registerFind'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.registerUsername = null;
    target.registerVerification = null;
    target.registerAcquire = null;
    target.registerPassword = null;
    target.registerFind = null;
  }
}
