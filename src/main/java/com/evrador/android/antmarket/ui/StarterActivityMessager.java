/*
 * Lets the JavaScript of a WebView page call into the app. Through it the page can open native
 * screens, pass string values to them as intent extras, close its own page, open the dialer, and
 * read the stored city and user IDs. Each bridge keeps the activity of the page it was made for.
 * Its constructor also overwrites the shared static activity that the static methods start from,
 * so at least one bridge must be constructed before any static method runs. Every launch builds an
 * explicit Intent and passes it to ActivityCompat.startActivity with no options.
 */
package com.evrador.android.antmarket.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.webkit.JavascriptInterface;

import com.evrador.android.antmarket.ui.activity.AmendTaskActivity;
import com.evrador.android.antmarket.ui.activity.CertificationActivity;
import com.evrador.android.antmarket.ui.activity.ChatDetailsActivity;
import com.evrador.android.antmarket.ui.activity.ChatListActivity;
import com.evrador.android.antmarket.ui.activity.MyDataActivity;
import com.evrador.android.antmarket.ui.activity.MyOrderActivity;
import com.evrador.android.antmarket.ui.activity.NewHtmlActivity;
import com.evrador.android.antmarket.ui.activity.PayActivity;
import com.evrador.android.antmarket.ui.activity.SetActivity;
import com.evrador.android.antmarket.ui.activity.WithdrawalActivity;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;

//简单来说就是使用webView调用本地方法最方便的来接口.js调用java
public class StarterActivityMessager {

    // The static methods, also called from the app's own screens, start from the latest bridge's
    // activity; the others act on the activity of their own page.
    private static Activity mActivity;
    /**
     * The page's own activity, used by the instance methods so that each page's bridge opens
     * screens from that page and closes only that page.
     */
    private final Activity activity;

    /**
     * Besides setting its own field, this makes the newest bridge the starting point for every
     * static call, including calls made from native screens.
     */
    public StarterActivityMessager(Activity activity) {
        this.activity = activity;
        mActivity = activity;
    }

    /**
     * Only public methods carrying this annotation can be reached from script. The two strings are
     * forwarded unchanged under the "title" and "html" keys, which the receiving screen must read
     * with the same strings.
     */
    @JavascriptInterface
    public void startNewHtmlActivity(String title ,String html) {
        Intent intent = new Intent(activity, NewHtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("html", html);
        ActivityCompat.startActivity(activity, intent, null);
    }


    @JavascriptInterface
    public void startMyOrderActivity(String title ,String html) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("html", html);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Static, so native code can open the chat list without holding a bridge, using whichever
     * activity was passed to the newest constructor.
     */
    @JavascriptInterface
    public static void startChatListActivity() {
        Intent intent = new Intent(mActivity, ChatListActivity.class);
        ActivityCompat.startActivity(mActivity, intent, null);
    }

    @JavascriptInterface
    public void startSetActivity() {
        Intent intent = new Intent(activity, SetActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @JavascriptInterface
    public void startCertificationActivity() {
        Intent intent = new Intent(activity, CertificationActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @JavascriptInterface
    public void startMyDataActivity() {
        Intent intent = new Intent(activity, MyDataActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Closes the page that owns this bridge. On platforms with activity transitions it first runs
     * the exit transition, and otherwise it simply finishes.
     */
    @JavascriptInterface
    public void startOverActivity() {
        ActivityCompat.finishAfterTransition(activity);
    }


    /**
     * The return value goes straight back to the calling script as a string, read from the app's
     * stored preferences for this activity.
     */
    @JavascriptInterface
    public String startCity(){
        return ShearPrefenceUtils.GetCityID(activity);
    }

    @JavascriptInterface
    public String startUserId(){
        return ShearPrefenceUtils.GetUserID(activity);
    }

    /**
     * The chat partner's id is passed under "to_id".
     */
    @JavascriptInterface
    public static void startChatDetailsActivity(String to_id){
        Intent intent = new Intent(mActivity, ChatDetailsActivity.class);
        intent.putExtra("to_id", to_id);
        ActivityCompat.startActivity(mActivity, intent, null);
    }

    @JavascriptInterface
    public static void startPayActivity(){
        Intent intent = new Intent(mActivity, PayActivity.class);
        ActivityCompat.startActivity(mActivity, intent, null);
    }

    /**
     * Each of the ten strings is stored under a key spelled exactly like its parameter, so the
     * script must pass them in this order.
     */
    @JavascriptInterface
    public static void startAmendTaskActivity(String name,String image,String trade,String trade_id,String classs,String classs_id,String type,String money,String description,String task_id) {

        Intent intent = new Intent(mActivity, AmendTaskActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("image",image);
        intent.putExtra("trade",trade);
        intent.putExtra("trade_id",trade_id);
        intent.putExtra("classs",classs);
        intent.putExtra("classs_id",classs_id);
        intent.putExtra("type",type);
        intent.putExtra("money",money);
        intent.putExtra("description",description);
        intent.putExtra("task_id",task_id);
        ActivityCompat.startActivity(mActivity, intent, null);

    }

    @JavascriptInterface
    public static void startWithdrawalActivity(){
        Intent intent = new Intent(mActivity, WithdrawalActivity.class);
        ActivityCompat.startActivity(mActivity, intent, null);
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     * Uri.fromParts escapes the number as the tel URI's scheme-specific part, so characters such
     * as '#' survive intact.
     */
    @JavascriptInterface
    public static void startCall(String number){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
        ActivityCompat.startActivity(mActivity, intent, null);
    }
}
