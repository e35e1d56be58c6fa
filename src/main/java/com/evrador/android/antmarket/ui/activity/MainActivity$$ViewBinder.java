/*
 * Connects the eight view fields of MainActivity to the views in its layout, and releases them
 * again. bind runs with the activity as target: for each view id it finds the view in source and
 * casts it to the field's type. unbind sets the same fields back to null. Any newly bound field in
 * MainActivity needs a matching pair of lines in bind and one line in unbind.
 */
package com.evrador.android.antmarket.ui.activity;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.evrador.android.antmarket.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field text is used
    // in that failure message, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.main_home, "field 'mainHome'");
    target.mainHome = finder.castView(view, R.id.main_home, "field 'mainHome'");
    view = finder.findRequiredView(source, R.id.main_classify, "field 'mainClassify'");
    target.mainClassify = finder.castView(view, R.id.main_classify, "field 'mainClassify'");
    view = finder.findRequiredView(source, R.id.main_release, "field 'mainRelease'");
    target.mainRelease = finder.castView(view, R.id.main_release, "field 'mainRelease'");
    view = finder.findRequiredView(source, R.id.main_discover, "field 'mainDiscover'");
    target.mainDiscover = finder.castView(view, R.id.main_discover, "field 'mainDiscover'");
    view = finder.findRequiredView(source, R.id.main_person, "field 'mainPerson'");
    target.mainPerson = finder.castView(view, R.id.main_person, "field 'mainPerson'");
    view = finder.findRequiredView(source, R.id.mian_tabhost, "field 'mianTabhost'");
    target.mianTabhost = finder.castView(view, R.id.mian_tabhost, "field 'mianTabhost'");
    view = finder.findRequiredView(source, R.id.main_frame, "field 'mainFrame'");
    target.mainFrame = finder.castView(view, R.id.main_frame, "field 'mainFrame'");
    view = finder.findRequiredView(source, R.id.main_group, "field 'mainGroup'");
    target.mainGroup = finder.castView(view, R.id.main_group, "field 'mainGroup'");
  }

  /**
   * Clearing the fields drops the activity's references to its views once binding is over.
   */
  @Override public void unbind(T target) {
    target.mainHome = null;
    target.mainClassify = null;
    target.mainRelease = null;
    target.mainDiscover = null;
    target.mainPerson = null;
    target.mianTabhost = null;
    target.mainFrame = null;
    target.mainGroup = null;
  }
}
