/*
 * Connects the layout's views to MyDataActivity's fields and to its single click handler. bind
 * looks up each id in source through the finder, casts the view into the matching field, and for
 * the ten clickable ids attaches a DebouncingOnClickListener that forwards to target.onClick.
 * unbind clears all fourteen fields again. bind needs the layout already in place, because
 * findRequiredView expects every id to be present. unbind lets the activity drop its references to
 * the views.
 */
package com.evrador.android.antmarket.ui.activity;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evrador.android.antmarket.R;

public class MyDataActivity$$ViewBinder<T extends com.evrador.android.antmarket.ui.activity.MyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; after each castView it still holds that same widget, so the
    // listener set next lands on the view just bound.
    View view;
    // The description string goes into the error raised when the id is absent from source, naming
    // both the field and the handler that depend on it.
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    // DebouncingOnClickListener passes a click on to doClick only when no earlier click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is only displayed, so it is bound without a listener.
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight' and method 'onClick'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_image, "field 'myDataImage' and method 'onClick'");
    target.myDataImage = finder.castView(view, R.id.my_data_image, "field 'myDataImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_name, "field 'myDataName' and method 'onClick'");
    target.myDataName = finder.castView(view, R.id.my_data_name, "field 'myDataName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The gender spinner gets no click handler here; MyDataActivity reacts to its selection with a
    // listener it attaches once the profile has loaded.
    view = finder.findRequiredView(source, R.id.my_data_gender, "field 'myDataGender'");
    target.myDataGender = finder.castView(view, R.id.my_data_gender, "field 'myDataGender'");
    view = finder.findRequiredView(source, R.id.my_data_autograph, "field 'myDataAutograph' and method 'onClick'");
    target.myDataAutograph = finder.castView(view, R.id.my_data_autograph, "field 'myDataAutograph'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_occupation, "field 'myDataOccupation' and method 'onClick'");
    target.myDataOccupation = finder.castView(view, R.id.my_data_occupation, "field 'myDataOccupation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_city, "field 'myDataCity' and method 'onClick'");
    target.myDataCity = finder.castView(view, R.id.my_data_city, "field 'myDataCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_mob, "field 'myDataMob' and method 'onClick'");
    target.myDataMob = finder.castView(view, R.id.my_data_mob, "field 'myDataMob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_mail, "field 'myDataMail' and method 'onClick'");
    target.myDataMail = finder.castView(view, R.id.my_data_mail, "field 'myDataMail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_label, "field 'myDataLabel' and method 'onClick'");
    target.myDataLabel = finder.castView(view, R.id.my_data_label, "field 'myDataLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view and the root layout are bound as fields only; the root later serves as the
    // anchor for the city popup.
    view = finder.findRequiredView(source, R.id.my_data_scroll, "field 'myDataScroll'");
    target.myDataScroll = finder.castView(view, R.id.my_data_scroll, "field 'myDataScroll'");
    view = finder.findRequiredView(source, R.id.my_data, "field 'myData'");
    target.myData = finder.castView(view, R.id.my_data, "field 'myData'");
  }

  @Override
  public void unbind(T target) {
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.myDataImage = null;
    target.myDataName = null;
    target.myDataGender = null;
    target.myDataAutograph = null;
    target.myDataOccupation = null;
    target.myDataCity = null;
    target.myDataMob = null;
    target.myDataMail = null;
    target.myDataLabel = null;
    target.myDataScroll = null;
    target.myData = null;
  }
}
