/*
 * One Otto Bus for the whole process; every caller of getInstance gets the same object.
 */
package com.evrador.android.antmarket;

import com.squareup.otto.Bus;

/**
 * The app's one event bus.
 */
public class MyBus {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
