/*
 * Runnable that checks the context against three guards in order, logging why and stopping at the
 * first one that fails; only if all pass does it notify the receiver's owner.
 */
package com.yy.hiidostatis.inner.implementation;

import android.content.Context;

import com.yy.hiidostatis.inner.a.c.j;
import com.yy.hiidostatis.inner.a.e;
import com.yy.hiidostatis.inner.a.g;

class ConnectionChangeTask implements Runnable {

    final KRImpl.a receiver;

    final Context context;

    ConnectionChangeTask(KRImpl.a receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        if (e.c(context)) {
            j.b(this, "ConnectionChangeReceiver onReceive .app is Background ,so no notice send.");
        } else if (!g.a(context)) {
            j.b(this, "ConnectionChangeReceiver onReceive .Network is not Available ,so no notice send.");
        } else if (!g.h()) {
            j.b(this, "ConnectionChangeReceiver onReceive .Network is not reach ,so no notice send.");
        } else {
            j.b(this, "ConnectionChangeReceiver onReceive and notice send");
            // The owner's reporter is called before the owner receives the context, and a failed
            // guard skips both calls.
            receiver.owner.reporter.a();
            receiver.owner.a(context);
        }
    }
}
