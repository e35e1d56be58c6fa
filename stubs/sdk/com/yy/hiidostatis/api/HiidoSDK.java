/*
 * Stand-in for the Hiido statistics SDK (an analytics service, not rebuilt here). Reports are held
 * in memory and "sent" (moved to the sent list) when the connectivity receiver registered at launch
 * finds the app in front (one of its activities resumed) and the network up.
 */
package com.yy.hiidostatis.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.yy.hiidostatis.inner.implementation.KRImpl;

import java.util.HashSet;
import java.util.Set;

public class HiidoSDK {

    public enum PageActionReportOption {
        REPORT_ON_FUTURE_RESUME
    }

    private static final HiidoSDK INSTANCE = new HiidoSDK();

    public final KRImpl kr = new KRImpl();
    private volatile InFront inFront;
    private volatile long uid;

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void appStartLaunchWithAppKey(Context context, String appKey, String from, String channel,
                                         OnStatisListener listener) {
        inFront = new InFront();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(inFront);
        context.registerReceiver(kr.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onResume(long uid, Activity activity) {
        this.uid = uid;
        kr.reporter.add(uid + " resume " + activity.getClass().getSimpleName());
    }

    public void onPause(Activity activity, PageActionReportOption option) {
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
        return inFront == null || inFront.resumed.isEmpty();
    }

    /**
     * The app's resumed activities, from their own lifecycle.
     */
    private static class InFront implements Application.ActivityLifecycleCallbacks {
        final Set<Activity> resumed = new HashSet<>();

        @Override
        public void onActivityResumed(Activity activity) {
            resumed.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            resumed.remove(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
