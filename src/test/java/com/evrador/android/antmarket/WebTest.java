/*
 * Drives the app's web screens under Robolectric against the test server: the main screen's four
 * tabs, which share one WebView, the JavaScript bridge exposed to pages as
 * StarterActivityMessager, the NewHtmlActivity and MyOrderActivity screens, and the analytics
 * reports kept by the HiidoSDK stub. Every test first registers its own phone number and logs in,
 * so no two tests share a user. Links to the server must load inside the same WebView and start
 * nothing. Links to other hosts must open an ACTION_VIEW intent instead.
 */
package com.evrador.android.antmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.ui.activity.AmendTaskActivity;
import com.evrador.android.antmarket.ui.activity.CertificationActivity;
import com.evrador.android.antmarket.ui.activity.ChatDetailsActivity;
import com.evrador.android.antmarket.ui.activity.ChatListActivity;
import com.evrador.android.antmarket.ui.activity.MainActivity;
import com.evrador.android.antmarket.ui.activity.MyDataActivity;
import com.evrador.android.antmarket.ui.activity.MyOrderActivity;
import com.evrador.android.antmarket.ui.activity.NewHtmlActivity;
import com.evrador.android.antmarket.ui.activity.PayActivity;
import com.evrador.android.antmarket.ui.activity.SetActivity;
import com.evrador.android.antmarket.ui.activity.WithdrawalActivity;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.inner.implementation.KRImpl;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class WebTest extends AppTest {

    private static WebView web(Activity screen, int id) {
        return (WebView) screen.findViewById(id);
    }

    @Test
    public void webTabsLoadTheServersPagesWhoseLinksCallTheBridge() throws Exception {
        int id = register("13800000061", "secret");
        server.approve(id);
        logIn(id);
        // Posts a task titled 开业推广 for this user. The class page served for the second tab must
        // then link to it through startNewHtmlActivity('开业推广'.
        ApiService.careatPhotoPostService().postPhotoData("upload/guide1.png", String.valueOf(id), "开业推广", "", 1, 1, 1,
                "5", "").execute();
        MainActivity main = start(MainActivity.class);
        // tabs, pages and calls run in parallel: tab i must load api/v1/pages[i]/html, and that
        // page must contain the bridge call calls[i].
        int[] tabs = {R.id.main_home, R.id.main_classify, R.id.main_discover, R.id.main_person};
        String[] pages = {"index", "class", "find", "user"};
        String[] calls = {"startCity()", "startNewHtmlActivity('开业推广'", "startPayActivity()", "startMyOrderActivity("};
        for (int i = 0; i < tabs.length; i++) {
            // For i = 0 this clicks main_person and then main_home; for i = 1 to 3 it clicks the
            // same tab twice, so each tab must still show its page after a repeated click.
            click(main, tabs[i == 0 ? 3 : i]);
            click(main, tabs[i]);
            // For i = 2 this is server.url() + "api/v1/find/html?token=YOUR_API_TOKEN", and every
            // tab loads into the same class_web view.
            String url = server.url() + "api/v1/" + pages[i] + "/html?token=YOUR_API_TOKEN";
            assertEquals(url, loadedUrl(main, R.id.class_web));
            assertTrue(shadowOf(web(main, R.id.class_web)).getJavascriptInterface("StarterActivityMessager")
                    instanceof StarterActivityMessager);
            // Cutting server.url() leaves the path and query that were requested; decoding as
            // UTF-8 lets the Chinese title in calls[1] match.
            assertTrue(new String(served(url.substring(server.url().length())), StandardCharsets.UTF_8)
                    .contains("StarterActivityMessager." + calls[i]));
        }

        WebView tab = web(main, R.id.class_web);
        String page = server.url() + "api/v1/about/html?token=YOUR_API_TOKEN";
        // A link to the server's own page is taken over (true) but loaded into this same view, and
        // no screen is started.
        assertTrue(shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, page));
        assertEquals(page, loadedUrl(main, R.id.class_web));
        assertNull(next(main));
        // A link to any other host is taken over too, and handed on as an ACTION_VIEW intent with
        // the same Uri.
        assertTrue(shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, "https://elsewhere.example/a"));
        Intent browser = next(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://elsewhere.example/a"), browser.getData());
    }

    @Test
    public void everyBridgeMethodDoesWhatItsNameSays() throws Exception {
        int id = register("13800000062", "secret");
        logIn(id);
        // Stored before the screen starts, so startCity must read back 四川.
        ShearPrefenceUtils.SetCity("四川", app);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_person);
        StarterActivityMessager bridge = (StarterActivityMessager) shadowOf(web(main, R.id.class_web))
                .getJavascriptInterface("StarterActivityMessager");
        assertEquals("四川", bridge.startCity());
        assertEquals(String.valueOf(id), bridge.startUserId());

        // Instance calls on bridge are mixed with static calls on the class. calls[i] must start
        // screens[i], so both arrays must keep the same order.
        Runnable[] calls = {() -> bridge.startNewHtmlActivity("任务", "http://x/1"),
                () -> bridge.startMyOrderActivity("我的任务", "http://x/2"), StarterActivityMessager::startChatListActivity,
                bridge::startSetActivity, bridge::startCertificationActivity, bridge::startMyDataActivity,
                () -> StarterActivityMessager.startChatDetailsActivity("7"), StarterActivityMessager::startPayActivity,
                () -> StarterActivityMessager.startAmendTaskActivity("n", "i", "t", "1", "c", "2", "2", "9", "d", "3"),
                StarterActivityMessager::startWithdrawalActivity};
        Class<?>[] screens = {NewHtmlActivity.class, MyOrderActivity.class, ChatListActivity.class, SetActivity.class,
                CertificationActivity.class, MyDataActivity.class, ChatDetailsActivity.class, PayActivity.class,
                AmendTaskActivity.class, WithdrawalActivity.class};
        for (int i = 0; i < calls.length; i++) {
            calls[i].run();
            Intent started = next(main);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i < 2) {
                assertEquals(i == 0 ? "任务" : "我的任务", started.getStringExtra("title"));
                assertEquals("http://x/" + (i + 1), started.getStringExtra("html"));
            } else if (i == 6) {
                assertEquals("7", started.getStringExtra("to_id"));
            } else if (i == 8) {
                assertEquals("c", started.getStringExtra("classs"));
                assertEquals("3", started.getStringExtra("task_id"));
            }
        }

        // Only opens the dialer, an ACTION_DIAL intent with a tel: Uri.
        StarterActivityMessager.startCall("4008000000");
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getDataString());
        bridge.startOverActivity();
        assertTrue(main.isFinishing());
    }

    @Test
    public void webScreensShowTheirTitleAndPageAndKeepLinksInside() throws Exception {
        logIn(register("13800000063", "secret"));
        String url = server.url() + "api/v1/about/html?token=YOUR_API_TOKEN";
        String link = server.url() + "api/v1/agreement/html?token=YOUR_API_TOKEN";
        for (Class<? extends Activity> screen : new Class[]{NewHtmlActivity.class, MyOrderActivity.class}) {
            Activity shown = start(screen, new Intent().putExtra("title", "关于").putExtra("html", url)).get();
            assertEquals("关于", text(shown, R.id.topTitle));
            assertEquals(url, loadedUrl(shown, R.id.base_webview));
            WebView view = web(shown, R.id.base_webview);
            // The server's agreement link replaces the page in the same view without starting
            // anything.
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
            assertEquals(link, loadedUrl(shown, R.id.base_webview));
            assertNull(next(shown));
            // An outside link leaves the agreement page loaded and opens the browser intent
            // instead.
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/a"));
            assertEquals(link, loadedUrl(shown, R.id.base_webview));
            assertEquals(Uri.parse("https://elsewhere.example/a"), next(shown).getData());
            click(shown, R.id.topLeft);
            assertTrue(shown.isFinishing());
        }
    }

    @Test
    public void eachPagesBridgeActsOnItsOwnScreen() throws Exception {
        logIn(register("13800000065", "secret"));
        Intent page = new Intent().putExtra("title", "关于").putExtra("html", server.url() + "api/v1/about/html");
        // Two instances of the same screen get the same page, and the bridge is taken from the
        // first one only.
        NewHtmlActivity first = start(NewHtmlActivity.class, page).get();
        NewHtmlActivity second = start(NewHtmlActivity.class, page).get();
        StarterActivityMessager bridge = (StarterActivityMessager) shadowOf(web(first, R.id.base_webview))
                .getJavascriptInterface("StarterActivityMessager");
        bridge.startSetActivity();
        assertEquals(SetActivity.class.getName(), next(first).getComponent().getClassName());
        // Finishing must reach only the bridge's own screen: first finishes, while second stays
        // open and has started nothing.
        bridge.startOverActivity();
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        assertNull(next(second));
    }

    @Test
    public void analyticsReportsPagesAndTabsAndSendsThemOnAConnectivityChangeInFront() throws Exception {
        int id = register("13800000064", "secret");
        logIn(id);
        // The HiidoSDK stub is one static instance, so this reporter can still hold entries from
        // earlier tests.
        KRImpl.Reporter reporter = HiidoSDK.instance().kr.reporter;
        reporter.a();
        ActivityController<MainActivity> main = start(MainActivity.class, null);
        click(main.get(), R.id.main_classify);
        List<String> held = reporter.held();
        assertTrue(held.contains(id + " resume MainActivity"));
        // A count report reads uid, "count", event id and value; the value is a double, so the
        // classify tab's 1 prints as 1.0.
        assertTrue(held.contains(id + " count 分类 1.0"));

        // sent is the list's size before the broadcast, so only what this broadcast sends is
        // compared with what was held.
        int sent = reporter.sent().size();
        // With the network up and MainActivity resumed, the broadcast moves every held report to
        // sent, and the test waits until held is empty.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> reporter.held().isEmpty());
        assertEquals(held, reporter.sent().subList(sent, reporter.sent().size()));

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = network.getActiveNetworkInfo();
        // With no active network the broadcast below must send nothing, so the release tab's count
        // (2.0) stays held.
        shadowOf(network).setActiveNetworkInfo(null);
        click(main.get(), R.id.main_release);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(id + " count 发布 2.0"), reporter.held());

        // Pausing adds a pause report and leaves no activity resumed, so the broadcast sends
        // nothing even with the network back.
        main.pause();
        shadowOf(network).setActiveNetworkInfo(up);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(id + " count 发布 2.0", id + " pause MainActivity"), reporter.held());
        assertFalse(reporter.held().isEmpty());

        // Taking WithdrawalActivity through pause, stop and restart back to resumed puts the app
        // in front again, so this broadcast sends everything held.
        start(WithdrawalActivity.class, null).pause().stop().restart().start().resume();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(reporter.held().isEmpty());
    }
}
