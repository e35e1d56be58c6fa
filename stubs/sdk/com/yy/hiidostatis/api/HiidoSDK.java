/*
 * Stand-in for the Hiido statistics SDK (an analytics service, not rebuilt here). Reports are held
 * in memory and "sent" (moved to the sent list) when the connectivity receiver registered at launch
 * finds the app in front and the network up.
 */
package com.yy.hiidostatis.api;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.yy.hiidostatis.inner.implementation.KRImpl;

public class HiidoSDK {

    public enum PageActionReportOption {
        REPORT_ON_FUTURE_RESUME
    }

    private static final HiidoSDK INSTANCE = new HiidoSDK();

    public final KRImpl kr = new KRImpl();
    private volatile Activity resumed;
    private volatile long uid;

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void appStartLaunchWithAppKey(Context context, String appKey, String from, String channel,
                                         OnStatisListener listener) {
        context.registerReceiver(kr.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onResume(long uid, Activity activity) {
        this.uid = uid;
        resumed = activity;
        kr.reporter.add(uid + " resume " + activity.getClass().getSimpleName());
    }

    public void onPause(Activity activity, PageActionReportOption option) {
        if (resumed == activity) {
            resumed = null;
        }
        kr.reporter.add(uid + " pause " + activity.getClass().getSimpleName());
    }

    public void reportCountEvent(long uid, String eventId, double count) {
        kr.reporter.add(uid + " count " + eventId + " " + count);
    }

    public void reportLogin(long uid) {
        kr.reporter.add(uid + " login");
    }

    /**
     * No page of the app is resumed.
     */
    public boolean isInBackground() {
        return resumed == null;
    }
}
