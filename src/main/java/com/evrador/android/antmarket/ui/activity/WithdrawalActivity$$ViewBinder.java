/*
 * Connects the withdrawal screen's views to the fields of a WithdrawalActivity and routes its
 * clicks to the activity. bind looks up each view by id in the source and casts it into the
 * matching field. It also gives the back arrow and the submit button a listener that forwards to
 * target.onClick. unbind clears the same eight fields, so the activity can use them only between
 * the two calls.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these eight views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    // The debouncing listener filters out rapid repeated taps before doClick runs, so one quick
    // double tap on a button does not reach onClick twice.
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
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNumber'");
    target.cardNumber = finder.castView(view, R.id.card_number, "field 'cardNumber'");
    view = finder.findRequiredView(source, R.id.card_name, "field 'cardName'");
    target.cardName = finder.castView(view, R.id.card_name, "field 'cardName'");
    view = finder.findRequiredView(source, R.id.card_money, "field 'cardMoney'");
    target.cardMoney = finder.castView(view, R.id.card_money, "field 'cardMoney'");
    view = finder.findRequiredView(source, R.id.card_phone, "field 'cardPhone'");
    target.cardPhone = finder.castView(view, R.id.card_phone, "field 'cardPhone'");
    view = finder.findRequiredView(source, R.id.card_ok, "field 'cardOk' and method 'onClick'");
    target.cardOk = finder.castView(view, R.id.card_ok, "field 'cardOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners attached in bind stay on the
    // views themselves.
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.cardNumber = null;
    target.cardName = null;
    target.cardMoney = null;
    target.cardPhone = null;
    target.cardOk = null;
  }
}
