/*
 * Stand-in for the WeChat SDK (WeChat is a host app): a web page to share.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * Unlike the SDK's class, this one implements no IMediaObject and has no constructor taking the
 * url.
 */
public class WXWebpageObject {
    public String webpageUrl;
}
