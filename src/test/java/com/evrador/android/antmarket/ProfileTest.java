/*
 * Drives the profile and settings screens end to end against the test server from AppTest. Each
 * field is edited on a separate edit screen and must reach both the server record and the profile
 * view. The city is chosen from a popup with a letter bar, the avatar is uploaded, and settings
 * open the about page, share to WeChat and clear the cache. Robolectric doesn't launch the screens
 * the app starts, so each test takes the recorded intent, starts the next screen itself and hands
 * results back by hand. The error tests switch the server to error answers and expect the network
 * error notice.
 */
package com.evrador.android.antmarket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrador.android.antmarket.city.MyLetterAlistView;
import com.evrador.android.antmarket.city.SortModel;
import com.evrador.android.antmarket.ui.activity.MyDataActivity;
import com.evrador.android.antmarket.ui.activity.NewHtmlActivity;
import com.evrador.android.antmarket.ui.activity.SetActivity;
import com.evrador.android.antmarket.ui.activity.WriteDataActivity;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    @Test
    public void eachProfileFieldIsEditedSavedAndShownOnReturn() throws Exception {
        int id = register("13800000011", "secret");
        logIn(id);
        MyDataActivity profile = start(MyDataActivity.class);
        // The test expects the default nickname to be the phone's last four digits, so 13800000011
        // gives "0011". Waiting for it shows the profile has loaded.
        waitFor(() -> text(profile, R.id.my_data_name).equals("0011"));
        assertEquals("13800000011", text(profile, R.id.my_data_mob));

        // fields and keys are parallel, so position i ties a profile view to the server user key
        // its edit must change.
        int[] fields = {R.id.my_data_name, R.id.my_data_autograph, R.id.my_data_occupation, R.id.my_data_mob,
                R.id.my_data_mail, R.id.my_data_label};
        String[] keys = {"nick", "sign", "profession", "tel", "email", "tags"};
        for (int i = 0; i < fields.length; i++) {
            String value = keys[i] + " 的新值";
            click(profile, fields[i]);
            // The click only records a start-for-result, so the test starts WriteDataActivity from
            // that intent itself.
            Intent request = shadowOf(profile).getNextStartedActivityForResult().intent;
            WriteDataActivity edit = start(WriteDataActivity.class, request).get();
            // The edit box opens holding the field's current value.
            assertEquals(text(profile, fields[i]), text(edit, R.id.write_edit));
            type(edit, R.id.write_edit, value);
            click(edit, R.id.write_ok);
            waitFor(edit::isFinishing);
            assertEquals(value, server.user(id).get(keys[i]));
            // The edit screen's result is delivered back by hand, and the profile must then show
            // the new value.
            shadowOf(profile).receiveResult(request, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
            assertEquals(value, text(profile, fields[i]));
        }

        ((Spinner) profile.findViewById(R.id.my_data_gender)).setSelection(2);
        // Spinner position 2 is stored on the server as sex 2, and the success toast follows.
        waitFor(() -> Integer.valueOf(2).equals(server.user(id).get("sex")));
        waitForToast("修改成功");
    }

    @Test
    public void anEmptyFieldIsNotSentAndAnUnknownUserIsReported() {
        // User 99 was never registered, so loading the profile reports that the user does not
        // exist.
        logIn(99);
        MyDataActivity profile = start(MyDataActivity.class);
        waitForToast("用户不存在");
        click(profile, R.id.my_data_name);
        WriteDataActivity edit = start(WriteDataActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent).get();
        // A single space counts as blank, so the edit screen shows the nickname prompt and stays
        // open without sending anything.
        type(edit, R.id.write_edit, " ");
        click(edit, R.id.write_ok);
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void cityIsPickedFromProvincesSortedByPinyinWithTheLetterBar() throws Exception {
        int id = register("13800000012", "secret");
        logIn(id);
        // Keeping the controller lets the test destroy the screen at the end and check that its
        // overlay is removed.
        ActivityController<MyDataActivity> screen = start(MyDataActivity.class, null);
        MyDataActivity profile = screen.get();
        waitFor(() -> text(profile, R.id.my_data_name).equals("0012"));
        click(profile, R.id.my_data_city);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup's content isn't laid out on its own here. Measuring and laying it out at 480
        // by 800 gives the letter bar a height for the touch coordinates below.
        pop.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pop.layout(0, 0, 480, 800);
        ListView cities = (ListView) pop.findViewById(R.id.data_city_list_pop);
        String letters = "";
        for (int i = 0; i < cities.getCount(); i++) {
            letters += ((SortModel) cities.getItemAtPosition(i)).getSortLetters();
        }
        // Each row gives one sort letter: 34 rows whose letters are already in alphabetical order.
        assertEquals(34, letters.length());
        char[] sorted = letters.toCharArray();
        java.util.Arrays.sort(sorted);
        assertEquals(new String(sorted), letters);
        // Within the letter A, the test expects "澳门" second, at position 1.
        assertEquals("澳门", ((SortModel) cities.getItemAtPosition(1)).getName());

        MyLetterAlistView bar = (MyLetterAlistView) pop.findViewById(R.id.data_city_myList_pop);
        // The bar is split into 26 equal bands. 6.5/26 of its height is the middle of the seventh
        // band, letter G, so the list must select its first G row.
        float g = bar.getHeight() * 6.5f / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, g, 0));
        int firstG = letters.indexOf('G');
        assertEquals(firstG, cities.getSelectedItemPosition());
        // 21.5/26 is the middle of band 22, letter V. No province's pinyin starts with V, so the
        // selection stays on the first G row.
        float v = bar.getHeight() * 21.5f / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 5, v, 0));
        assertEquals(firstG, cities.getSelectedItemPosition());

        String picked = ((SortModel) cities.getItemAtPosition(firstG)).getName();
        // A row is picked, the popup reopened and a row picked again, to check that reopening
        // doesn't add a second letter overlay.
        cities.performItemClick(null, firstG, firstG);
        click(profile, R.id.my_data_city);
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.data_city_list_pop))
                .performItemClick(null, firstG, firstG);
        assertEquals(1, overlays());
        assertEquals(picked, text(profile, R.id.my_data_city));
        // The picked name is shown, saved as the city preference and sent to the server.
        assertEquals(picked, ShearPrefenceUtils.GetCityID(app));
        waitFor(() -> picked.equals(server.user(id).get("city")));
        screen.pause().stop().destroy();
        // Idling the main looper runs the queued window removals before the count is taken.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, overlays());
    }

    /** The letter overlays in the window manager. */
    private static long overlays() {
        // Counts the window-manager roots whose view is a TextView, which is how the letter
        // overlay is found.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        return java.util.Arrays.stream(windows.getViewRootNames()).filter(name -> windows.getRootView(name) instanceof TextView).count();
    }

    @Test
    public void profileTellsOfServerErrorsAndAFailedUpload() throws Exception {
        logIn(register("13800000015", "secret"));
        serverAnswersErrors();
        MyDataActivity profile = start(MyDataActivity.class);
        // Loading the profile fails first. The edit save must then fail too and leave the edit
        // screen open.
        waitForNetError();
        click(profile, R.id.my_data_name);
        WriteDataActivity edit = start(WriteDataActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent).get();
        type(edit, R.id.write_edit, "新名字");
        click(edit, R.id.write_ok);
        waitForNetError();
        assertFalse(edit.isFinishing());
        uploadFails(profile, R.id.my_data_image);
    }

    @Test
    public void avatarIsPickedUploadedAndLinkedToTheUser() throws Exception {
        int id = register("13800000013", "secret");
        logIn(id);
        MyDataActivity profile = start(MyDataActivity.class);
        click(profile, R.id.my_data_image);
        byte[] image = pickPhoto(profile, "me.png");
        waitFor(() -> server.user(id).get("avatar") != null);
        // The bytes served at the stored avatar path must equal the picked image.
        assertArrayEquals(image, served(server.user(id).get("avatar")));
        waitForToast("修改成功");
    }

    @Test
    public void settingsOpenAboutShareToWeChatAndClearTheCache() throws Exception {
        logIn(register("13800000014", "secret"));
        SetActivity settings = start(SetActivity.class);
        click(settings, R.id.about_we);
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent about = next(settings);
        assertEquals("关于我们", about.getStringExtra(NewHtmlActivity.TITLE));
        NewHtmlActivity page = start(NewHtmlActivity.class, about).get();
        // The about page URL is the server address plus the about path and the token.
        assertEquals(server.url() + "api/v1/about/html?token=YOUR_API_TOKEN",
                loadedUrl(page, R.id.base_webview));

        // Each scene id doubles as the row to click in the share popup, so row 0 sends to the chat
        // scene and row 1, "朋友圈", to the timeline. The request recorded in WXAPIFactory.lastReq
        // must carry that scene, the app name, a web link and a thumbnail, and the popup must
        // close.
        for (int scene : new int[]{SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline}) {
            click(settings, R.id.recommend);
            PopupWindow pop = shadowOf(app).getLatestPopupWindow();
            ListView targets = (ListView) pop.getContentView().findViewById(R.id.pop_list_list);
            assertEquals("朋友圈", ((com.evrador.android.antmarket.model.PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity)
                    targets.getItemAtPosition(1)).name);
            targets.performItemClick(null, scene, scene);
            SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
            assertEquals(scene, req.scene);
            assertEquals(app.getString(R.string.app_name), req.message.title);
            assertTrue(req.message.mediaObject.webpageUrl.startsWith("http"));
            assertTrue(req.message.thumb.getWidth() > 0);
            assertFalse(pop.isShowing());
        }

        // A file in a subfolder checks that clearing also removes nested entries, leaving the
        // cache folder with nothing in it.
        File cached = new File(new File(app.getCacheDir(), "images"), "a.tmp");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        click(settings, R.id.eliminate_cache);
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals("清理成功...", ShadowToast.getTextOfLatestToast());
    }
}
