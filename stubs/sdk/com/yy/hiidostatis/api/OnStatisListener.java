/*
 * Stand-in for the Hiido statistics SDK (an analytics service, not rebuilt here): the app tells the
 * SDK who is logged in.
 */
package com.yy.hiidostatis.api;

public interface OnStatisListener {
    long getCurrentUid();
}
