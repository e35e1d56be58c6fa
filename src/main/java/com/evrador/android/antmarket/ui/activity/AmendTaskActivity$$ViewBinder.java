/*
 * Binds each layout view that AmendTaskActivity needs into its fields and routes taps on five of
 * them to the activity's single onClick handler. bind looks up every id in source through the
 * Finder and casts the result to the field's type. Where the field also handles clicks, it then
 * attaches a debouncing listener. unbind must follow bind and nulls the same twenty-one fields, so
 * the activity stops holding on to the views.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evrador.android.antmarket.R;

/**
 * The bound T extends AmendTaskActivity, so the same binder serves the activity and any subclass
 * of it.
 */
public class AmendTaskActivity$$ViewBinder<T extends AmendTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, and the quoted description becomes
   * part of that error. A layout lacking any of these views therefore fails here, not later on a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the listener blocks below capture it implicitly
    // through target.
    View view;
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    // The field is assigned before the listener is attached, and the listener reads target only
    // when a click arrives.
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    // ButterKnife's debouncing listener lets one click through and ignores further clicks until
    // that one has been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only view: found and cast, with no listener attached.
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight' and method 'onClick'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here to issueSix have no click binding, except issueUploading and issueOne.
    view = finder.findRequiredView(source, R.id.issue_canGet, "field 'issueCanGet'");
    target.issueCanGet = finder.castView(view, R.id.issue_canGet, "field 'issueCanGet'");
    view = finder.findRequiredView(source, R.id.issue_image, "field 'issueImage'");
    target.issueImage = finder.castView(view, R.id.issue_image, "field 'issueImage'");
    view = finder.findRequiredView(source, R.id.issue_uploading, "field 'issueUploading' and method 'onClick'");
    target.issueUploading = finder.castView(view, R.id.issue_uploading, "field 'issueUploading'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.issue_one, "field 'issueOne' and method 'onClick'");
    target.issueOne = finder.castView(view, R.id.issue_one, "field 'issueOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.issue_task_name, "field 'issueTaskName'");
    target.issueTaskName = finder.castView(view, R.id.issue_task_name, "field 'issueTaskName'");
    view = finder.findRequiredView(source, R.id.issue_two, "field 'issueTwo'");
    target.issueTwo = finder.castView(view, R.id.issue_two, "field 'issueTwo'");
    view = finder.findRequiredView(source, R.id.issue_task_type, "field 'issueTaskType'");
    target.issueTaskType = finder.castView(view, R.id.issue_task_type, "field 'issueTaskType'");
    view = finder.findRequiredView(source, R.id.issue_three, "field 'issueThree'");
    target.issueThree = finder.castView(view, R.id.issue_three, "field 'issueThree'");
    view = finder.findRequiredView(source, R.id.issue_maintain, "field 'issueMaintain'");
    target.issueMaintain = finder.castView(view, R.id.issue_maintain, "field 'issueMaintain'");
    view = finder.findRequiredView(source, R.id.issue_four, "field 'issueFour'");
    target.issueFour = finder.castView(view, R.id.issue_four, "field 'issueFour'");
    view = finder.findRequiredView(source, R.id.issue_spinner, "field 'issueSpinner'");
    target.issueSpinner = finder.castView(view, R.id.issue_spinner, "field 'issueSpinner'");
    view = finder.findRequiredView(source, R.id.issue_num, "field 'issueNum'");
    target.issueNum = finder.castView(view, R.id.issue_num, "field 'issueNum'");
    view = finder.findRequiredView(source, R.id.issue_percentage, "field 'issuePercentage'");
    target.issuePercentage = finder.castView(view, R.id.issue_percentage, "field 'issuePercentage'");
    view = finder.findRequiredView(source, R.id.issue_five, "field 'issueFive'");
    target.issueFive = finder.castView(view, R.id.issue_five, "field 'issueFive'");
    view = finder.findRequiredView(source, R.id.issue_describe, "field 'issueDescribe'");
    target.issueDescribe = finder.castView(view, R.id.issue_describe, "field 'issueDescribe'");
    view = finder.findRequiredView(source, R.id.issue_six, "field 'issueSix'");
    target.issueSix = finder.castView(view, R.id.issue_six, "field 'issueSix'");
    // issueSave's click reaches onClick, which posts the edited task.
    view = finder.findRequiredView(source, R.id.issue_save, "field 'issueSave' and method 'onClick'");
    target.issueSave = finder.castView(view, R.id.issue_save, "field 'issueSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup. If any earlier findRequiredView throws, the fields after it stay unassigned.
    view = finder.findRequiredView(source, R.id.issue_canPost, "field 'issueCanPost'");
    target.issueCanPost = finder.castView(view, R.id.issue_canPost, "field 'issueCanPost'");
  }

  /**
   * Clears every field set in bind. The listeners stay on the views, but the views are no longer
   * reachable through these fields.
   */
  @Override public void unbind(T target) {
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.issueCanGet = null;
    target.issueImage = null;
    target.issueUploading = null;
    target.issueOne = null;
    target.issueTaskName = null;
    target.issueTwo = null;
    target.issueTaskType = null;
    target.issueThree = null;
    target.issueMaintain = null;
    target.issueFour = null;
    target.issueSpinner = null;
    target.issueNum = null;
    target.issuePercentage = null;
    target.issueFive = null;
    target.issueDescribe = null;
    target.issueSix = null;
    target.issueSave = null;
    target.issueCanPost = null;
  }
}
