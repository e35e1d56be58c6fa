/*
 * Connects the message-list screen's five annotated view fields to its layout and sends clicks on
 * topLeft to the activity's no-argument onClick. bind finds each required view by id and casts it
 * to the field's type. unbind sets each field back to null.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

public class ChatListActivity$$ViewBinder<T extends com.evrador.android.antmarket.ui.activity.ChatListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The listener goes on this view before view is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view here, because only topLeft is wired to it.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.chat_list, "field 'mChatList'");
    target.mChatList = finder.castView(view, R.id.chat_list, "field 'mChatList'");
    view = finder.findRequiredView(source, R.id.chat_refresh, "field 'chatRefresh'");
    target.chatRefresh = finder.castView(view, R.id.chat_refresh, "field 'chatRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.mChatList = null;
    target.chatRefresh = null;
  }
}
