/*
 * Puts one drawable on a chosen side of a TextView and clears the other sides.
 */
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * direction: 0 left, 1 top, 2 right, 3 bottom; any other value puts the drawable on the left.
     */
    public static void setDrawable(Context context, TextView textView, int res, int direction) {
        Drawable drawable = context.getResources().getDrawable(res);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's own
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable[] sides = new Drawable[4];
        // Out-of-range directions such as 5 or -1 fall to index 0, the left side.
        sides[direction >= 0 && direction < 4 ? direction : 0] = drawable;
        textView.setCompoundDrawables(sides[0], sides[1], sides[2], sides[3]);
    }
}
