/*
 * Tests publishing, amending and searching tasks against the test server. Users are registered,
 * approved and logged in through certified. Tasks are posted either through the publish tab or
 * straight through the app's service by post, and the stored records are read back from the
 * server. Trade and class pickers are driven by clicking rows of the latest popup list. The error
 * tests switch the server to error answers, expect the network error notice, then set
 * ApiService.SERVER back to the test server to go on.
 */
package com.evrador.android.antmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.SearchModel;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.ui.activity.AmendTaskActivity;
import com.evrador.android.antmarket.ui.activity.DataApproveActivity;
import com.evrador.android.antmarket.ui.activity.MainActivity;
import com.evrador.android.antmarket.ui.activity.NewHtmlActivity;
import com.evrador.android.antmarket.ui.activity.SearchActivity;
import com.evrador.android.antmarket.ui.activity.TaskFulfillActivity;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TaskTest extends AppTest {

    /** A certified user, logged in. */
    private int certified(String phone) throws Exception {
        // Approval comes before login, so the logged-in user is already certified when a screen
        // checks.
        int id = register(phone, "secret");
        server.approve(id);
        logIn(id);
        return id;
    }

    /** Picks the row of the latest popup list. */
    private void pickFromPopup(int row) {
        // Only the newest popup is used, so a pick must follow the click that opened its list.
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list_list);
        list.performItemClick(null, row, row);
    }

    @Test
    public void publishTabPostsATaskWithPickedTradeClassPhotoAndReward() throws Exception {
        int id = certified("13800000021");
        ShearPrefenceUtils.SetCity("四川", app);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_release);
        // A certified user sees the publish form, issue_canPost, and not the notice.
        waitFor(() -> main.findViewById(R.id.issue_canPost).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.issue_canGet).getVisibility());

        click(main, R.id.issue_task_type);
        // Picked rows are stored as ids one higher. Trade row 1, "服装", becomes trade_id 2, and
        // class row 2, "兼职", becomes classs_id 3.
        pickFromPopup(1);
        assertEquals("服装", text(main, R.id.issue_task_type));
        click(main, R.id.issue_maintain);
        pickFromPopup(2);
        assertEquals("兼职", text(main, R.id.issue_maintain));
        click(main, R.id.issue_one);
        pickPhoto(main, "task.png");
        waitForUploads(1);
        type(main, R.id.issue_task_name, "新店推广");
        ((Spinner) main.findViewById(R.id.issue_spinner)).setSelection(1);
        // Spinner position 1 switches the unit to "%", and the task is stored with type 2.
        waitFor(() -> text(main, R.id.issue_percentage).equals("%"));
        type(main, R.id.issue_num, "10");
        type(main, R.id.issue_describe, "转发朋友圈");
        click(main, R.id.issue_save);
        waitFor(() -> server.tasks().size() == 1);

        Map<String, Object> task = server.tasks().get(0);
        assertEquals(id, task.get("user_id"));
        assertEquals("新店推广", task.get("name"));
        assertEquals(2, task.get("trade_id"));
        assertEquals(3, task.get("classs_id"));
        assertEquals(2, task.get("type"));
        // Money is stored as the typed string, and the city comes from the saved preference.
        assertEquals("10", task.get("money"));
        assertEquals("四川", task.get("city"));
        // The task image is the path returned by the first upload.
        assertEquals(server.uploaded.get(0), task.get("image"));

        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity done = start(TaskFulfillActivity.class, next(main)).get();
        // The home button finishes the done screen and opens the main screen. On a second done
        // screen, the back key opens the main screen as well.
        click(done, R.id.return_home);
        assertTrue(done.isFinishing());
        assertEquals(MainActivity.class.getName(), next(done).getComponent().getClassName());
        Activity again = start(TaskFulfillActivity.class);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void publishTabShowsTheNoticeToUncertifiedUsersAndTheServersRefusal() throws Exception {
        logIn(register("13800000022", "secret"));
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_release);
        // An uncertified user gets the notice, issue_canGet, and no form.
        waitFor(() -> main.findViewById(R.id.issue_canGet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.issue_canPost).getVisibility());

        // After a certified user logs in, leaving and reopening the tab makes it check again and
        // show the form.
        certified("13800000023");
        click(main, R.id.main_home);
        click(main, R.id.main_release);
        waitFor(() -> main.findViewById(R.id.issue_canPost).getVisibility() == View.VISIBLE);
        // Saving without a photo is refused with the upload-image prompt, and no task reaches the
        // server.
        click(main, R.id.issue_save);
        waitForToast("请上传任务图片");
        assertTrue(server.tasks().isEmpty());
    }

    @Test
    public void publishTabTellsOfServerErrorsAndAFailedUpload() throws Exception {
        certified("13800000028");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_release).performClick();
        click(main, R.id.main_home);
        waitForUploads(0); // a second, for the answer to reach the tab that was left
        serverAnswersErrors();
        click(main, R.id.main_release);
        waitForNetError();

        // Pointing the app back at the test server lets the form load and the photo upload before
        // the save fails.
        System.setProperty(ApiService.SERVER, server.url());
        click(main, R.id.main_home);
        click(main, R.id.main_release);
        waitFor(() -> main.findViewById(R.id.issue_canPost).getVisibility() == View.VISIBLE);
        click(main, R.id.issue_one);
        pickPhoto(main, "task.png");
        waitForUploads(1);
        type(main, R.id.issue_task_name, "新店推广");
        type(main, R.id.issue_num, "10");
        serverAnswersErrors();
        click(main, R.id.issue_save);
        waitForNetError();
        uploadFails(main, R.id.issue_one);
    }

    @Test
    public void amendTaskTellsOfServerErrorsAndAFailedUpload() throws Exception {
        certified("13800000029");
        Activity launcher = start(DataApproveActivity.class);
        new StarterActivityMessager(launcher).startAmendTaskActivity("店庆", "upload/x.png", "餐饮", "1", "推广", "1", "1", "5", "", "1");
        Intent opened = next(launcher);
        // The error answers start only after the screen's intent is built, so both its first load
        // and its save fail.
        serverAnswersErrors();
        AmendTaskActivity amend = start(AmendTaskActivity.class, opened).get();
        waitForNetError();
        click(amend, R.id.issue_save);
        waitForNetError();
        uploadFails(amend, R.id.issue_uploading);
        assertFalse(amend.isFinishing());
    }

    @Test
    public void amendTaskShowsTheTasksValuesAndSavesTheChanges() throws Exception {
        int id = certified("13800000024");
        post("店庆", 1, 1, "1", "5");
        String image = server.url() + "upload/guide1.png";
        // The user's task page must pass the bridge the task's own values, in the same order the
        // test uses below.
        assertTrue(new String(served("api/v1/task/mine/html?token=YOUR_API_TOKEN&user_id=" + id), StandardCharsets.UTF_8)
                .contains("startAmendTaskActivity('店庆', '" + image + "', '餐饮', '1', '推广', '1'"));
        MainActivity main = start(MainActivity.class);
        // The arguments are, in order: name, image URL, trade name and id, class name and id,
        // type, money, description and one more value.
        new StarterActivityMessager(main).startAmendTaskActivity("店庆", image, "餐饮", "1", "推广", "1", "1", "5", "老店", "1");
        Intent opened = next(main);
        AmendTaskActivity unchanged = start(AmendTaskActivity.class, opened).get();
        // Saving unchanged must store the image back as the relative path, although the screen
        // received the full URL.
        click(unchanged, R.id.issue_save);
        waitFor(unchanged::isFinishing);
        assertEquals("upload/guide1.png", server.tasks().get(0).get("image"));

        AmendTaskActivity amend = start(AmendTaskActivity.class, opened).get();
        assertEquals("店庆", text(amend, R.id.issue_task_name));
        assertEquals("餐饮", text(amend, R.id.issue_task_type));
        assertEquals("推广", text(amend, R.id.issue_maintain));
        // Type "1" shows the unit "元".
        assertEquals("元", text(amend, R.id.issue_percentage));
        assertEquals("5", text(amend, R.id.issue_num));
        assertEquals("老店", text(amend, R.id.issue_describe));

        // The class field gets its click listener only after loading, so the test waits for it
        // before clicking.
        waitFor(() -> amend.findViewById(R.id.issue_maintain).hasOnClickListeners());
        click(amend, R.id.issue_maintain);
        pickFromPopup(1);
        click(amend, R.id.issue_uploading);
        pickPhoto(amend, "new.png");
        waitForUploads(1);
        type(amend, R.id.issue_task_name, "周年店庆");
        click(amend, R.id.issue_save);
        waitFor(amend::isFinishing);
        Map<String, Object> task = server.tasks().get(0);
        assertEquals("周年店庆", task.get("name"));
        // Class row 1 becomes classs_id 2, while trade_id stays 1.
        assertEquals(2, task.get("classs_id"));
        assertEquals(1, task.get("trade_id"));
        assertEquals(server.uploaded.get(0), task.get("image"));
        assertEquals(id, task.get("user_id"));
    }

    @Test
    public void amendTaskOfAnotherUserIsRefused() throws Exception {
        certified("13800000025");
        post("别人的任务", 1, 1, "1", "5");
        certified("13800000026");
        MainActivity main = start(MainActivity.class);
        // The second user tries to save the first user's task. The server refuses with the
        // task-not-found message and keeps the name.
        StarterActivityMessager.startAmendTaskActivity("我的", "upload/x.png", "餐饮", "1", "推广", "1", "1", "5", "", "1");
        AmendTaskActivity amend = start(AmendTaskActivity.class, next(main)).get();
        click(amend, R.id.issue_save);
        waitForToast("任务不存在");
        assertEquals("别人的任务", server.tasks().get(0).get("name"));
    }

    @Test
    public void searchListsMatchesLoadsMorePagesAndOpensATask() throws Exception {
        // Three users post five tasks each. With n = user*5+i, n from 0 to 10 is named "推广任务n" and
        // matches the search; the other four are named "其他i".
        for (int user = 0; user < 3; user++) {
            // The phones run from 13800000030 to 13800000032.
            certified("1380000003" + user);
            for (int i = 0; i < 5; i++) {
                post(user * 5 + i < 11 ? "推广任务" + (user * 5 + i) : "其他" + i, 1, 1, "1", "5");
            }
        }
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_search);
        // An empty search box only gives the prompt toast and opens nothing.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(main, R.id.home_search_edit, "推广");
        click(main, R.id.home_search);
        SearchActivity search = start(SearchActivity.class, next(main)).get();
        ListView list = (ListView) search.findViewById(R.id.search_list);
        waitFor(() -> list.getAdapter() != null);
        // The first page holds 10 of the 11 matches, newest first, so "推广任务10" leads.
        assertEquals(10, list.getCount());
        assertEquals("推广任务10", ((SearchModel.DataRegisterDataEntityOne.DataRegisterDataEntity) list.getItemAtPosition(0)).title);

        // Pulling up loads the next page, which holds the one remaining match.
        pullUp(list, search.findViewById(R.id.search_refresh));
        waitFor(() -> list.getCount() == 11);
        // Row 10 is the oldest match, "推广任务0", the first task posted, so its page uses id 1.
        list.performItemClick(null, 10, 10);
        Intent page = next(search);
        assertEquals("推广任务0", page.getStringExtra(NewHtmlActivity.TITLE));
        assertEquals(server.url() + "api/v1/task/html?id=1&token=YOUR_API_TOKEN", page.getStringExtra(NewHtmlActivity.HTML));
    }

    @Test
    public void searchTellsOfServerErrorsAndPullsAgain() throws Exception {
        for (int i = 0; i < 11; i++) {
            // A new certified user logs in at i = 0, 5 and 10, so no user posts more than five
            // tasks.
            if (i % 5 == 0) {
                certified("1380000004" + i / 5);
            }
            post("推广任务" + i, 1, 1, "1", "5");
        }
        MainActivity main = start(MainActivity.class);
        SearchActivity.startSearchAcrtivity(main, "推广");
        Intent opened = next(main);
        SearchActivity search = start(SearchActivity.class, opened).get();
        ListView list = (ListView) search.findViewById(R.id.search_list);
        waitFor(() -> list.getAdapter() != null);
        serverAnswersErrors();
        // A failed pull shows the error. Once the server is restored, the next pull must still
        // bring the eleventh row.
        pullUp(list, search.findViewById(R.id.search_refresh));
        waitForNetError();
        System.setProperty(ApiService.SERVER, server.url());
        pullUp(list, search.findViewById(R.id.search_refresh));
        waitFor(() -> list.getCount() == 11);

        serverAnswersErrors();
        // Opening the search again while errors are on makes its first load fail.
        start(SearchActivity.class, opened);
        waitForNetError();
    }

    @Test
    public void searchWithoutMatchesShowsTheEmptyNotice() throws Exception {
        logIn(register("13800000027", "secret"));
        MainActivity main = start(MainActivity.class);
        SearchActivity.startSearchAcrtivity(main, "没有的任务");
        SearchActivity search = start(SearchActivity.class, next(main)).get();
        // No match shows search_over and leaves the list with no rows.
        waitFor(() -> search.findViewById(R.id.search_over).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) search.findViewById(R.id.search_list)).getCount());
    }

    /** Posts a task as the logged-in user, through the app's service. */
    private void post(String name, int trade, int classs, String type, String money) throws Exception {
        // Calls the service synchronously with execute(), using the saved user id and a fixed
        // image path. It sends an empty fourth value, the parsed type and the name plus "的说明" as
        // the description.
        ApiService.careatPhotoPostService().postPhotoData("upload/guide1.png", ShearPrefenceUtils.GetUserID(app), name, "",
                trade, classs, Integer.parseInt(type), money, name + "的说明").execute();
    }
}
