/*
 * Writes debug lines to Logcat through a single shared instance; String.valueOf turns a null msg
 * into the text null.
 */
package instrument;

import android.util.Log;

public class LogUtil {

    private static final LogUtil INSTANCE = new LogUtil();

    public static LogUtil getInstance() {
        return INSTANCE;
    }

    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void debug(String msg) {
        debug("LogUtil", msg);
    }
}
