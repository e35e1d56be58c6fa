/*
 * Stand-in for the camera SDK's base screen (the SDK is not served): an Activity that keeps itself
 * as mContext and puts a drawable beside a TextView's text.
 */
package com.muzhi.camerasdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class BaseActivity extends Activity {

    protected Context mContext = this;

    /**
     * direction: 0 left, 1 top, 2 right, 3 bottom; any other value puts it on the left.
     */
    public void setDrawableToTextView(TextView textView, int drawableRes, int direction) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable[] sides = new Drawable[4];
        sides[direction >= 0 && direction < 4 ? direction : 0] = drawable;
        textView.setCompoundDrawables(sides[0], sides[1], sides[2], sides[3]);
    }
}
