/*
 * Wires CertificationActivity's annotated fields to the views in its inflated layout and sends
 * those views' clicks to the activity's handlers. bind looks up each id with findRequiredView,
 * which fails if the id is absent, and uses the description string to say which field or method
 * needed it. It then casts the view into the target field and, for clickable views, attaches a
 * listener. It must run after the layout is set, because the views have to exist. unbind clears
 * the same set of fields.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evrador.android.antmarket.R;

/**
 * T is bounded by the activity type so the binder can assign its package-private fields directly,
 * which works because both classes share a package.
 */
public class CertificationActivity$$ViewBinder<T extends CertificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text after "and method" marks that this view also gets a click listener, so a
        // missing id reports both the field and the handler.
        view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
        target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
        // The debouncing wrapper drops further taps until its reset has run, so a quick double tap
        // on the back or chat button acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title is display-only and gets no listener.
        view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.topRight, "field 'topRight' and method 'onClick'");
        target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
        target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
        view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
        target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
        view = finder.findRequiredView(source, R.id.company_site, "field 'companySite'");
        target.companySite = finder.castView(view, R.id.company_site, "field 'companySite'");
        view = finder.findRequiredView(source, R.id.particular_add, "field 'particularAdd'");
        target.particularAdd = finder.castView(view, R.id.particular_add, "field 'particularAdd'");
        view = finder.findRequiredView(source, R.id.relation_phone, "field 'relationPhone'");
        target.relationPhone = finder.castView(view, R.id.relation_phone, "field 'relationPhone'");
        // A tap on the first photo goes to onClick(View), which records which slot the picked
        // image will fill.
        view = finder.findRequiredView(source, R.id.photo_one, "field 'photoOne' and method 'onClick'");
        target.photoOne = finder.castView(view, R.id.photo_one, "field 'photoOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The second photo's tap goes to the same handler, which tells the two apart by view id.
        view = finder.findRequiredView(source, R.id.photo_two, "field 'photoTwo' and method 'onClick'");
        target.photoTwo = finder.castView(view, R.id.photo_two, "field 'photoTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The agreement checkbox is only read at submit time, so it needs no listener here.
        view = finder.findRequiredView(source, R.id.clause, "field 'clause'");
        target.clause = finder.castView(view, R.id.clause, "field 'clause'");
        // Debouncing matters most here, because each accepted tap may start a network post.
        view = finder.findRequiredView(source, R.id.submit_data, "field 'submitData' and method 'onClick'");
        target.submitData = finder.castView(view, R.id.submit_data, "field 'submitData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three status views are only shown or hidden by the activity, so they are bound
        // without listeners.
        view = finder.findRequiredView(source, R.id.certification_no, "field 'certificationNo'");
        target.certificationNo = finder.castView(view, R.id.certification_no, "field 'certificationNo'");
        view = finder.findRequiredView(source, R.id.certification_ing, "field 'certificationIng'");
        target.certificationIng = finder.castView(view, R.id.certification_ing, "field 'certificationIng'");
        view = finder.findRequiredView(source, R.id.certification_ok, "field 'certificationOk'");
        target.certificationOk = finder.castView(view, R.id.certification_ok, "field 'certificationOk'");
        // This view's tap calls the no-argument onClick overload, not onClick(View), so it never
        // passes through the id switch.
        view = finder.findRequiredView(source, R.id.wocaonima, "field 'wocaonima' and method 'onClick'");
        target.wocaonima = finder.castView(view, R.id.wocaonima, "field 'wocaonima'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.topLeft = null;
        target.topTitle = null;
        target.topRight = null;
        target.companyName = null;
        target.realName = null;
        target.companySite = null;
        target.particularAdd = null;
        target.relationPhone = null;
        target.photoOne = null;
        target.photoTwo = null;
        target.clause = null;
        target.submitData = null;
        target.certificationNo = null;
        target.certificationIng = null;
        target.certificationOk = null;
        target.wocaonima = null;
    }
}
