/*
 * Attaches ForgetPasswordActviity's eight annotated fields to views in the given source. Clicks on
 * the back arrow, the verification field and the send-code label go to the activity's
 * onClick(View). The find button is bound only as a field here; the activity sets its listener
 * after a code is sent. unbind clears every field that bind set.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

public class ForgetPasswordActviity$$ViewBinder<T extends com.evrador.android.antmarket.ui.activity.ForgetPasswordActviity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description string if the id is missing, so all eight views must
    // be in the layout. The listener is attached before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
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
    view = finder.findRequiredView(source, R.id.forget_username, "field 'forgetUsername'");
    target.forgetUsername = finder.castView(view, R.id.forget_username, "field 'forgetUsername'");
    view = finder.findRequiredView(source, R.id.forget_verification, "field 'forgetVerification' and method 'onClick'");
    target.forgetVerification = finder.castView(view, R.id.forget_verification, "field 'forgetVerification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Clicks on the send-code label are debounced before they reach onClick. The activity disables
    // this label while its resend countdown runs.
    view = finder.findRequiredView(source, R.id.forget_acquire, "field 'forgetAcquire' and method 'onClick'");
    target.forgetAcquire = finder.castView(view, R.id.forget_acquire, "field 'forgetAcquire'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view = finder.findRequiredView(source, R.id.forget_find, "field 'forgetFind'");
    target.forgetFind = finder.castView(view, R.id.forget_find, "field 'forgetFind'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views.
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.forgetUsername = null;
    target.forgetVerification = null;
    target.forgetAcquire = null;
    target.forgetPassword = null;
    target.forgetFind = null;
  }
}
