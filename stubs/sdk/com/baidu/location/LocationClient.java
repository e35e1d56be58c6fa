/*
 * Stand-in for Baidu's location SDK (a device service): the app only declares a field of this type.
 */
package com.baidu.location;

/**
 * Empty here, unlike Baidu's LocationClient, which has start, stop and listener registration.
 */
public class LocationClient {
}
