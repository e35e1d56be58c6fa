/*
 * Null-safe blank checks for strings, Editable text and EditText fields, where null or
 * whitespace-only content counts as empty, and each overload delegates down to the String version.
 * The isEmptyShowError variants run the same check, pass the message to the error hook when the
 * value is blank, and return the check result.
 */
package widget;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

public class EditTextUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().equals("");
    }

    public static boolean isEmpty(Editable edit) {
        if (edit == null) return true;
        return isEmpty(edit.toString());
    }

    public static boolean isEmpty(EditText et) {
        if (et == null) return true;
        return isEmpty(et.getText());
    }

    public static boolean isEmptyShowError(String str, String strpp, Context context) {
        if (isEmpty(str))
            showError(strpp, context);
        return isEmpty(str);
    }

    public static boolean isEmptyShowError(Editable edit, String str, Context context) {
        if (isEmpty(edit))
            showError(str, context);
        return isEmpty(edit);
    }

    public static boolean isEmptyShowError(EditText et, String strpp, Context context) {
        if (isEmpty(et))
            showError(strpp, context);
        return isEmpty(et);
    }

    private static void showError(String str, Context context) {

    }

    /**
     * A blank field throws NullPointerException here, not only a null one, so a field holding just
     * "  " (two spaces) fails before its text is read.
     */
    public static String getText(EditText editText) {
        if (isEmpty(editText)) {
            throw new NullPointerException("EditText must be not null");
        }
        return editText.getText().toString();
    }
}
