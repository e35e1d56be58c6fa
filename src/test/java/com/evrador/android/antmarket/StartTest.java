/*
 * Covers app start. The launcher opens the guide screen, whose pages come from the server and lead
 * on to login. The main screen's five tabs each swap the fragment in main_frame and set the title,
 * and two back presses leave the app.
 */
package com.evrador.android.antmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.evrador.android.antmarket.ui.activity.FlashOneActivity;
import com.evrador.android.antmarket.ui.activity.LoginActivity;
import com.evrador.android.antmarket.ui.activity.MainActivity;
import com.evrador.android.antmarket.ui.fragment.ClassFragment;
import com.evrador.android.antmarket.ui.fragment.DiscroveFragment;
import com.evrador.android.antmarket.ui.fragment.HomeFragment;
import com.evrador.android.antmarket.ui.fragment.PersonFragment;
import com.evrador.android.antmarket.ui.fragment.PhotoFragment;
import com.evrador.android.antmarket.widget.tools.MyGallery;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheServersGuideThenTheLoginScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FlashOneActivity guide = Robolectric.buildActivity(FlashOneActivity.class, launch).setup().get();
        // The launch intent must resolve to the guide screen, whose top bar starts hidden.
        assertEquals(FlashOneActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(View.GONE, guide.findViewById(R.id.flash_one_top).getVisibility());

        MyGallery pages = (MyGallery) guide.findViewById(R.id.flash_list);
        waitFor(() -> pages.getAdapter() != null);
        // The gallery gets its adapter once the guide list arrives, and three pages are expected.
        assertEquals(3, pages.getAdapter().getCount());

        // Selecting the last page, index 2, and letting three seconds pass on the main looper must
        // open the login screen and finish the guide.
        pages.setSelection(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainScreenTabsSwapTheirPagesAndBackTwiceLeaves() throws Exception {
        logIn(register("13800000001", "secret"));
        MainActivity main = start(MainActivity.class);
        assertTrue(current(main) instanceof HomeFragment);

        // tabs, pages and titles are parallel. Ending on the home tab checks that the first page
        // can be returned to after the others.
        int[] tabs = {R.id.main_classify, R.id.main_release, R.id.main_discover, R.id.main_person, R.id.main_home};
        Class<?>[] pages = {ClassFragment.class, PhotoFragment.class, DiscroveFragment.class, PersonFragment.class,
                HomeFragment.class};
        String[] titles = {"分类", "发布任务", "发现", "我的", "首页"};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(pages[i], current(main).getClass());
            assertEquals(titles[i], text(main, R.id.topTitle));
        }

        // The first back press only shows the exit prompt and keeps the screen; the second press
        // finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    private static Object current(MainActivity main) {
        // Returns the fragment now held in the main frame, which is the one the last tab click put
        // there.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }
}
