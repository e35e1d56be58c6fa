/*
 * Subclasses the app so that Robolectric runs its start-up with SoLoader already in test mode
 * before the parent's onCreate.
 */
package com.evrador.android.antmarket.wxapi;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric, which uses it by its name: Fresco's native libraries cannot be
 * loaded in the JVM, so SoLoader is put in test mode first.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
