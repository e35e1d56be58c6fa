/*
 * Wires the settings screen's views into a SetActivity instance and routes their clicks back to
 * it. bind looks up each id in source, casts the view into the matching field of target and, for
 * ten of the eleven views, attaches a listener that forwards the clicked view to target.onClick,
 * which then tells them apart by id. unbind clears every field that bind set, so it only makes
 * sense after a bind on the same target.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error that quotes the description string when an id is absent
     * from the layout, so every id below must exist in the inflated content. The single local view
     * variable is reused, so each listener lands on the same view that was just stored in its
     * field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
        target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
        // The debouncing wrapper ignores rapid repeat clicks, so a quick double tap reaches
        // onClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                // Every listener passes the clicked view itself, so onClick can only tell the
                // buttons apart by getId(); topTitle gets a listener too, although onClick has no
                // case for its id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.topTitle, "field 'topTitle' and method 'onClick'");
        target.topTitle = finder.castView(view, R.id.topTitle, "field 'topTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.topRight, "field 'topRight' and method 'onClick'");
        target.topRight = finder.castView(view, R.id.topRight, "field 'topRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_data, "field 'personData' and method 'onClick'");
        target.personData = finder.castView(view, R.id.person_data, "field 'personData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.about_we, "field 'aboutWe' and method 'onClick'");
        target.aboutWe = finder.castView(view, R.id.about_we, "field 'aboutWe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.opinion_feedback, "field 'opinionFeedback' and method 'onClick'");
        target.opinionFeedback = finder.castView(view, R.id.opinion_feedback, "field 'opinionFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClick'");
        target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.guidance_page, "field 'guidancePage' and method 'onClick'");
        target.guidancePage = finder.castView(view, R.id.guidance_page, "field 'guidancePage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.eliminate_cache, "field 'eliminateCache' and method 'onClick'");
        target.eliminateCache = finder.castView(view, R.id.eliminate_cache, "field 'eliminateCache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.quit_landing, "field 'quitLanding' and method 'onClick'");
        target.quitLanding = finder.castView(view, R.id.quit_landing, "field 'quitLanding'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        // setLinear is bound without a click handler; SetActivity uses it only as the anchor view
        // for the share popup.
        view = finder.findRequiredView(source, R.id.set_linear, "field 'setLinear'");
        target.setLinear = finder.castView(view, R.id.set_linear, "field 'setLinear'");
    }

    /**
     * Nulls the same eleven fields that bind assigned; a field added to bind needs a matching line
     * here, or the activity keeps holding that view after unbinding.
     */
    @Override public void unbind(T target) {
        target.topLeft = null;
        target.topTitle = null;
        target.topRight = null;
        target.personData = null;
        target.aboutWe = null;
        target.opinionFeedback = null;
        target.recommend = null;
        target.guidancePage = null;
        target.eliminateCache = null;
        target.quitLanding = null;
        target.setLinear = null;
    }
}
