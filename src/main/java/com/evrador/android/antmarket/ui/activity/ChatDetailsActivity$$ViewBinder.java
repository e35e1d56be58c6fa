/*
 * Connects the chat screen's seven annotated view fields to the views in its layout and sends
 * clicks on two of those views to the activity's onClick. bind looks up each view by id with
 * findRequiredView, which fails when the layout lacks that id. It then casts the view to the
 * field's type and stores it on the target. unbind runs after bind and sets every field back to
 * null.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

/**
 * The type parameter accepts ChatDetailsActivity or any subclass, so one binder serves them all.
 */
public class ChatDetailsActivity$$ViewBinder<T extends com.evrador.android.antmarket.ui.activity.ChatDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup, so each click listener is attached right after
    // its own lookup and before view is reassigned.
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    // The clicked view is passed to onClick, which switches on its id to tell topLeft from
    // chatDetailsOk.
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
    view = finder.findRequiredView(source, R.id.chat_details_list, "field 'chatDetailsList'");
    target.chatDetailsList = finder.castView(view, R.id.chat_details_list, "field 'chatDetailsList'");
    view = finder.findRequiredView(source, R.id.chat_details_edit, "field 'chatDetailsEdit'");
    target.chatDetailsEdit = finder.castView(view, R.id.chat_details_edit, "field 'chatDetailsEdit'");
    view = finder.findRequiredView(source, R.id.chat_details_ok, "field 'chatDetailsOk' and method 'onClick'");
    target.chatDetailsOk = finder.castView(view, R.id.chat_details_ok, "field 'chatDetailsOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_details_refresh, "field 'chatDetailsRefresh'");
    target.chatDetailsRefresh = finder.castView(view, R.id.chat_details_refresh, "field 'chatDetailsRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.chatDetailsList = null;
    target.chatDetailsEdit = null;
    target.chatDetailsOk = null;
    target.chatDetailsRefresh = null;
  }
}
