/*
 * Binds TaskFulfillActivity's four views by id and sends clicks on topLeft and return_home to its
 * onClick; unbind nulls the same four fields again.
 */
package com.evrador.android.antmarket.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrador.android.antmarket.R;

public class TaskFulfillActivity$$ViewBinder<T extends TaskFulfillActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topLeft, "field 'topLeft' and method 'onClick'");
        target.topLeft = finder.castView(view, R.id.topLeft, "field 'topLeft'");
        // Debounced, so a rapid double tap on the back arrow produces one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        // topTitle and topRight are only looked up and cast, with no listener, so clicks on them
        // never reach onClick; a missing id still fails binding.
        target.topTitle = finder.castView(finder.findRequiredView(source, R.id.topTitle, "field 'topTitle'"), R.id.topTitle, "field 'topTitle'");
        target.topRight = finder.castView(finder.findRequiredView(source, R.id.topRight, "field 'topRight'"), R.id.topRight, "field 'topRight'");
        view = finder.findRequiredView(source, R.id.return_home, "field 'returnHome' and method 'onClick'");
        target.returnHome = finder.castView(view, R.id.return_home, "field 'returnHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Call only after bind on the same target; it clears the fields but leaves the listeners
     * attached to the views.
     */
    @Override public void unbind(T target) {
        target.topLeft = null;
        target.topTitle = null;
        target.topRight = null;
        target.returnHome = null;
    }
}
