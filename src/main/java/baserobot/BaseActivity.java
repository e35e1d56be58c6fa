/*
 * Every screen extends this; getClass() is the runtime type, so TAG holds each subclass's own
 * simple name.
 */
package baserobot;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens: a support FragmentActivity that keeps itself as {@code context} and
 * its class name as {@code TAG}.
 */
public class BaseActivity extends FragmentActivity {

    protected Context context = this;
    protected String TAG = getClass().getSimpleName();
}
