/*
 * Stand-in for the Hiido statistics SDK (an analytics service, not rebuilt here): holds the reports,
 * and the connectivity receiver that runs the SDK's ConnectionChangeTask.
 */
package com.yy.hiidostatis.inner.implementation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.hiidostatis.inner.a.c.j;

import java.util.ArrayList;
import java.util.List;

public class KRImpl {

    public final Reporter reporter = new Reporter();
    public final a receiver = new a(this);
    private int notices;

    /**
     * Notes that a notice went out after a connectivity change.
     */
    void a(Context context) {
        notices++;
        j.b(this, "notice " + notices + " sent");
    }

    /**
     * The reports made, held until they are sent.
     */
    public static class Reporter {
        private final List<String> held = new ArrayList<>();
        private final List<String> sent = new ArrayList<>();

        public synchronized void add(String report) {
            held.add(report);
        }

        /**
         * Sends what it holds.
         */
        public synchronized void a() {
            sent.addAll(held);
            held.clear();
        }

        public synchronized List<String> held() {
            return new ArrayList<>(held);
        }

        public synchronized List<String> sent() {
            return new ArrayList<>(sent);
        }
    }

    public static class a extends BroadcastReceiver {
        final KRImpl owner;

        a(KRImpl owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            new ConnectionChangeTask(this, context).run();
        }
    }
}
