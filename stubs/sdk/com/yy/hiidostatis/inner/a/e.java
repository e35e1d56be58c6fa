/*
 * Stand-in for the Hiido statistics SDK (an analytics service, not rebuilt here): app state.
 */
package com.yy.hiidostatis.inner.a;

import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;

public class e {

    /**
     * The app is in the background: none of its pages is resumed.
     */
    public static boolean c(Context context) {
        return HiidoSDK.instance().isInBackground();
    }
}
