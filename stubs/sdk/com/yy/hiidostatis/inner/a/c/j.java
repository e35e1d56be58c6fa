/*
 * Stand-in for the Hiido statistics SDK (an analytics service, not rebuilt here): debug log.
 */
package com.yy.hiidostatis.inner.a.c;

import android.util.Log;

public class j {

    public static void b(Object owner, String msg) {
        Log.d(owner.getClass().getSimpleName(), msg);
    }
}
