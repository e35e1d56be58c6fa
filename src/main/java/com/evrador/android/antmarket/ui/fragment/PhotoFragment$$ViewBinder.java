/*
 * Connects PhotoFragment's annotated view fields to the views of an inflated layout, and later
 * releases them. bind looks up each of 21 resource ids in source through the Finder. It casts each
 * result to the field's declared type and stores it on the target. Five of those views also get a
 * click listener that forwards to the target's single onClick method. unbind only nulls the same
 * 21 fields, so it must run once the views are no longer used.
 */
package com.evrador.android.antmarket.ui.fragment;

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
 * The binder is typed on T so it also serves subclasses of PhotoFragment. ButterKnife.bind on the
 * fragment reaches bind here, and ButterKnife.unbind reaches unbind.
 */
public class PhotoFragment$$ViewBinder<T extends PhotoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound in layout order. The first missing id stops the pass with an exception, so
   * fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call overwrites it before the
    // matching castView and listener use it.
    View view;
    // The description string is only used in the error message when the id is absent. It names
    // both the field and the onClick method because this view serves both.
    view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
    // castView checks the found view against the declared field type and fails with a similar
    // message on a mismatch.
    target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every wired view ends up in the same target.onClick, which tells them apart with
          // v.getId(). DebouncingOnClickListener ignores a click that follows another too quickly.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.topRight, "field 'topRight' and method 'onClick'");
    target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // issueImage is a Fresco SimpleDraweeView; the fragment later shows the picked photo in it by
    // file URI.
    view = finder.findRequiredView(source, R.id.issue_image, "field 'issueImage'");
    target.issueImage = finder.castView(view, R.id.issue_image, "field 'issueImage'");
    // issue_uploading and issue_one (below) both lead to the photo picker through onClick.
    view = finder.findRequiredView(source, R.id.issue_uploading, "field 'issueUploading' and method 'onClick'");
    target.issueUploading = finder.castView(view, R.id.issue_uploading, "field 'issueUploading'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.issue_one, "field 'issueOne' and method 'onClick'");
    target.issueOne = finder.castView(view, R.id.issue_one, "field 'issueOne'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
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
    view = finder.findRequiredView(source, R.id.issue_five, "field 'issueFive'");
    target.issueFive = finder.castView(view, R.id.issue_five, "field 'issueFive'");
    view = finder.findRequiredView(source, R.id.issue_describe, "field 'issueDescribe'");
    target.issueDescribe = finder.castView(view, R.id.issue_describe, "field 'issueDescribe'");
    view = finder.findRequiredView(source, R.id.issue_six, "field 'issueSix'");
    target.issueSix = finder.castView(view, R.id.issue_six, "field 'issueSix'");
    // issue_save is the submit control; its click starts the post request in the target.
    view = finder.findRequiredView(source, R.id.issue_save, "field 'issueSave' and method 'onClick'");
    target.issueSave = finder.castView(view, R.id.issue_save, "field 'issueSave'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.issue_canGet, "field 'issueCanGet'");
    target.issueCanGet = finder.castView(view, R.id.issue_canGet, "field 'issueCanGet'");
    view = finder.findRequiredView(source, R.id.issue_canPost, "field 'issueCanPost'");
    target.issueCanPost = finder.castView(view, R.id.issue_canPost, "field 'issueCanPost'");
    // The spinner, number field and unit label together make up the reward input that is read when
    // the form is saved.
    view = finder.findRequiredView(source, R.id.issue_spinner, "field 'issueSpinner'");
    target.issueSpinner = finder.castView(view, R.id.issue_spinner, "field 'issueSpinner'");
    view = finder.findRequiredView(source, R.id.issue_num, "field 'issueNum'");
    target.issueNum = finder.castView(view, R.id.issue_num, "field 'issueNum'");
    view = finder.findRequiredView(source, R.id.issue_percentage, "field 'issuePercentage'");
    target.issuePercentage = finder.castView(view, R.id.issue_percentage, "field 'issuePercentage'");
  }

  /**
   * Called from ButterKnife.unbind in the fragment's onDestroyView. Clearing the references lets
   * the old view tree be collected while the fragment instance lives on. The click listeners set
   * in bind are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.issueImage = null;
    target.issueUploading = null;
    target.issueOne = null;
    target.issueTaskName = null;
    target.issueTwo = null;
    target.issueTaskType = null;
    target.issueThree = null;
    target.issueMaintain = null;
    target.issueFour = null;
    target.issueFive = null;
    target.issueDescribe = null;
    target.issueSix = null;
    target.issueSave = null;
    target.issueCanGet = null;
    target.issueCanPost = null;
    target.issueSpinner = null;
    target.issueNum = null;
    target.issuePercentage = null;
  }
}
