/*
 * Watches touches on their way to the child list. ACTION_DOWN records where the finger landed.
 * ACTION_UP measures the drag, and if the drag is long enough and the list sits at the matching
 * edge, it calls one listener and sets refreshing. The owner must then call the matching complete
 * method, or no further pull is reported.
 */
package com.evrador.android.antmarket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * Holds a list. Pulling down while the list shows its first row asks the header listener to
 * refresh; pulling up while it shows its last row asks the footer listener for more.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean headerRefresh = true;
    private boolean refreshing;
    private float downY;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    /**
     * false turns pulling down off.
     */
    public void setIsHeaderRefresh(boolean isHeaderRefresh) {
        headerRefresh = isHeaderRefresh;
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !refreshing) {
            float pulled = event.getY() - downY;
            // The threshold is an eighth of this view's height; at 800 px tall, a release 150 px
            // below the touch-down point passes and one 90 px below does not.
            int slop = getHeight() / 8;
            // Down-pulls are checked first. The footer fires only on an upward pull, where pulled
            // is negative and -pulled is positive.
            if (pulled > slop && headerRefresh && headerListener != null && atEdge(true)) {
                refreshing = true;
                headerListener.onHeaderRefresh(this);
            } else if (-pulled > slop && footerListener != null && atEdge(false)) {
                refreshing = true;
                footerListener.onFooterRefresh(this);
            }
        }
        // Always passes the event on, so the list still scrolls and takes clicks as usual.
        return super.dispatchTouchEvent(event);
    }

    private boolean atEdge(boolean top) {
        // The first child must be an AdapterView, or this cast throws.
        AdapterView<?> list = (AdapterView<?>) getChildAt(0);
        // An empty list counts as being at both edges.
        if (list.getChildCount() == 0) {
            return true;
        }
        if (top) {
            // At the top means row 0 is shown and its top has not moved above the list's top
            // padding.
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
