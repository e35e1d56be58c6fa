/*
 * Attaches FlashOneActivity's five annotated fields to their views in the given source and wires
 * the back view to the activity's no-argument onClick. unbind nulls each field so the activity
 * stops referencing its views.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.widget.tools.MyGallery;

public class FlashOneActivity$$ViewBinder<T extends com.evrador.android.antmarket.ui.activity.FlashOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    // The target method takes no parameter, so the clicked view is dropped and every click here
    // does the same thing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.flash_list, "field 'flashList'");
    target.flashList = finder.castView(view, R.id.flash_list, "field 'flashList'");
    // This container is the one the activity hides or shows depending on fages, so it must exist
    // in the layout even when it is hidden.
    view = finder.findRequiredView(source, R.id.flash_one_top, "field 'flshaOneTop'");
    target.flshaOneTop = finder.castView(view, R.id.flash_one_top, "field 'flshaOneTop'");
  }

  @Override public void unbind(T target) {
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.flashList = null;
    target.flshaOneTop = null;
  }
}
