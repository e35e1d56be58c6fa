/*
 * Stand-in for the WeChat SDK (WeChat is a host app): a message to share.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public final WXWebpageObject mediaObject;
    public String title;
    public String description;
    public Bitmap thumb;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * Keeps the Bitmap as it is; the SDK's setThumbImage compresses it into the thumbData byte
     * array instead.
     */
    public void setThumbImage(Bitmap thumb) {
        this.thumb = thumb;
    }
}
