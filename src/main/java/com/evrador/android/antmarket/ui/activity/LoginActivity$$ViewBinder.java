/*
 * Wires the login screen's views into the activity's package-visible fields and routes clicks on
 * four of them to the activity's single onClick handler. bind finds each view by resource id in
 * the source, casts it to the field's type and stores it. findRequiredView fails with the quoted
 * description if the layout lacks that id, so the layout and the fields must stay in step. unbind
 * nulls the same eight fields, so the activity no longer holds the views afterwards.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

public class LoginActivity$$ViewBinder<T extends com.evrador.android.antmarket.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener attaches to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    // A debouncing listener drops a click that comes right after another, so a fast double tap
    // reaches onClick once. The tapped view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topTitle and topRight are bound only as fields and get no listener.
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.login_username, "field 'loginUsername'");
    target.loginUsername = finder.castView(view, R.id.login_username, "field 'loginUsername'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    // A press on this view is what starts the login request in the activity.
    view = finder.findRequiredView(source, R.id.login_landing, "field 'loginLanding' and method 'onClick'");
    target.loginLanding = finder.castView(view, R.id.login_landing, "field 'loginLanding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onClick'");
    target.loginForgetPassword = finder.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register_btn, "field 'loginRegisterBtn' and method 'onClick'");
    target.loginRegisterBtn = finder.castView(view, R.id.login_register_btn, "field 'loginRegisterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so a field added in bind needs a matching line here.
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.loginUsername = null;
    target.loginPassword = null;
    target.loginLanding = null;
    target.loginForgetPassword = null;
    target.loginRegisterBtn = null;
  }
}
