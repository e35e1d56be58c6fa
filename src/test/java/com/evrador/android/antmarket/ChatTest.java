/*
 * Tests the conversation list and the chat screen against the per-test server, seeding messages
 * through the app's own post service before logging in. The list is paged ten at a time. Pulling
 * up past the last row loads the next page, pulling down reloads the first page into a new
 * adapter, and a long press asks before deleting a conversation. The chat screen shows ten
 * messages oldest first, loads older ones when pulled down, and shows the newest ten again after a
 * send. Server errors come from redirecting ApiService.SERVER and must leave typed input and
 * loaded data in place.
 */
package com.evrador.android.antmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.ChatDetailsModel;
import com.evrador.android.antmarket.model.ChatListModel;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.ui.activity.ChatDetailsActivity;
import com.evrador.android.antmarket.ui.activity.ChatListActivity;
import com.evrador.android.antmarket.ui.activity.MainActivity;
import com.evrador.android.antmarket.widget.PullToRefreshView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends AppTest {

    private void send(int from, int to, String content) throws Exception {
        // Every seeded message must be accepted with status 1, so a later count failure cannot
        // come from a refused post.
        assertEquals(1, ApiService.carestPostChatDataServie().postChatData(String.valueOf(from), to, content).execute()
                .body().status);
    }

    private static ChatListModel.DataRegisterDataEntityOne.DataRegisterDataEntity row(ListView list, int i) {
        return (ChatListModel.DataRegisterDataEntityOne.DataRegisterDataEntity) list.getItemAtPosition(i);
    }

    @Test
    public void conversationsListLoadsMorePagesDeletesAndOpensAChat() throws Exception {
        int me = register("13800000040", "secret");
        // Eleven senders is one more than a page, so the last conversation falls on page two.
        int[] others = new int[11];
        for (int i = 0; i < others.length; i++) {
            // The phones run from 13800000110 to 13800000120.
            others[i] = register("138000001" + (10 + i), "secret");
            send(others[i], me, "你好 " + i);
        }
        logIn(me);
        MainActivity main = start(MainActivity.class);
        // The static starter opens the chat list from the running main screen, and the intent it
        // started builds the list screen.
        StarterActivityMessager.startChatListActivity();
        ChatListActivity chats = start(ChatListActivity.class, next(main)).get();
        ListView list = (ListView) chats.findViewById(R.id.chat_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(10, list.getCount());
        // The newest conversation comes first; its nick matches the last four digits of the last
        // sender's phone.
        assertEquals("0120", row(list, 0).nick);
        longPress(list, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(next(chats));

        PullToRefreshView refresh = (PullToRefreshView) chats.findViewById(R.id.chat_refresh);
        pullUp(list, refresh);
        waitFor(() -> list.getCount() == 11);
        // The eleventh row is the oldest conversation, from the first sender, and tapping it opens
        // that chat.
        list.performItemClick(null, 10, 10);
        Intent chat = next(chats);
        assertEquals(String.valueOf(others[0]), chat.getStringExtra(ChatDetailsActivity.TO_ID));

        // A long press on that row starts nothing. Confirming deletes it, and page two from the
        // service is then empty.
        longPress(list, 10);
        assertNull(next(chats));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getCount() == 10);
        assertEquals(0, ApiService.carestChatListServie().getChatList(String.valueOf(me), "2").execute().body().data.data.size());
        // A new message from the deleted conversation's sender brings it back. So after a
        // pull-down reload of the first page, pulling up shows eleven rows again.
        send(others[0], me, "又见");

        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        ListAdapter before = list.getAdapter();
        // The list is scrolled to its top before the pull-down. The reload replaces the adapter,
        // which is what the wait detects.
        drag(refresh, refresh.getHeight() / 2);
        waitFor(() -> list.getAdapter() != before);
        assertEquals(10, list.getCount());
        pullUp(list, refresh);
        waitFor(() -> list.getCount() == 11);
    }

    @Test
    public void conversationsListTellsOfServerErrorsAndPullsAgain() throws Exception {
        int me = register("13800000043", "secret");
        for (int i = 0; i < 11; i++) {
            // Senders with phones from 13800000210 to 13800000220 make eleven conversations.
            send(register("138000002" + (10 + i), "secret"), me, "你好");
        }
        logIn(me);
        ChatListActivity chats = start(ChatListActivity.class);
        ListView list = (ListView) chats.findViewById(R.id.chat_list);
        waitFor(() -> list.getAdapter() != null);
        PullToRefreshView refresh = (PullToRefreshView) chats.findViewById(R.id.chat_refresh);
        serverAnswersErrors();
        // A failing page-two load reports the error and can be retried by pulling up again once
        // the path works.
        pullUp(list, refresh);
        waitForNetError();
        System.setProperty(ApiService.SERVER, server.url());
        pullUp(list, refresh);
        waitFor(() -> list.getCount() == 11);

        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        serverAnswersErrors();
        drag(refresh, refresh.getHeight() / 2);
        waitForNetError();
        System.setProperty(ApiService.SERVER, server.url());
        drag(refresh, refresh.getHeight() / 2);
        // The reload brings the list back to the first page of ten.
        waitFor(() -> list.getCount() == 10);
    }

    @Test
    public void chatTellsOfServerErrorsAndSendsToItsOwnUser() throws Exception {
        int me = register("13800000044", "secret");
        int other = register("13800000045", "secret");
        for (int i = 1; i <= 11; i++) {
            send(other, me, "消息" + i);
        }
        logIn(me);
        ChatDetailsActivity chat = start(ChatDetailsActivity.class,
                new Intent().putExtra(ChatDetailsActivity.TO_ID, String.valueOf(other))).get();
        ListView list = (ListView) chat.findViewById(R.id.chat_details_list);
        // Eleven messages are seeded, so the first page shows ten.
        waitFor(() -> list.getCount() == 10);
        serverAnswersErrors();
        // A second chat screen, with the logged-in user as recipient, fails on its first load.
        start(ChatDetailsActivity.class, new Intent().putExtra(ChatDetailsActivity.TO_ID, String.valueOf(me)));
        waitForNetError();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) chat.findViewById(R.id.chat_details_refresh);
        pullDown(refresh);
        waitForNetError();
        // After the failed load of older messages, the spinner must be stopped.
        assertFalse(refresh.isRefreshing());
        type(chat, R.id.chat_details_edit, "明天见");
        click(chat, R.id.chat_details_ok);
        waitForNetError();
        // A failed send keeps the typed text so it can be sent again.
        assertEquals("明天见", text(chat, R.id.chat_details_edit));

        System.setProperty(ApiService.SERVER, server.url());
        click(chat, R.id.chat_details_ok);
        // The cleared input marks a successful send. Page 1 from the service begins with the
        // message, so it went to the user this screen was opened with, not to the later screen's
        // recipient.
        waitFor(() -> text(chat, R.id.chat_details_edit).isEmpty());
        assertEquals("明天见", ApiService.carestChatDetailsServie().getChatDetails(String.valueOf(me), other, 1).execute()
                .body().data.data.get(0).content);
    }

    @Test
    public void chatShowsTheHistoryOldestFirstSendsAndLoadsOlderPages() throws Exception {
        int me = register("13800000041", "secret");
        int other = register("13800000042", "secret");
        for (int i = 1; i <= 12; i++) {
            // Odd-numbered messages go from the other user to me, and even-numbered ones from me
            // to the other.
            send(i % 2 == 0 ? me : other, i % 2 == 0 ? other : me, "消息" + i);
        }
        logIn(me);
        ChatDetailsActivity chat = start(ChatDetailsActivity.class,
                new Intent().putExtra(ChatDetailsActivity.TO_ID, String.valueOf(other))).get();
        ListView list = (ListView) chat.findViewById(R.id.chat_details_list);
        waitFor(() -> list.getAdapter() != null);
        // The title names the other user by the last four digits of their phone.
        assertEquals("与0042的聊天中", text(chat, R.id.topTitle));
        ListAdapter first = list.getAdapter();
        // The first adapter is replaced once the history arrives, and only then is the count
        // checked.
        waitFor(() -> list.getAdapter() != first);
        assertEquals(10, list.getCount());
        // Oldest first: the first page holds messages 3 to 12.
        assertEquals("消息3", message(list, 0).content);
        assertEquals("消息12", message(list, 9).content);
        // Received rows have view type 1 and sent rows type 0: message 3 came from the other user,
        // message 12 from me.
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(0, list.getAdapter().getItemViewType(9));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) chat.findViewById(R.id.chat_details_refresh);
        pullDown(refresh);
        // Pulling down puts the two older messages on top; a further pull finds none and stops the
        // spinner.
        waitFor(() -> list.getCount() == 12);
        assertEquals("消息1", message(list, 0).content);
        assertEquals("消息2", message(list, 1).content);
        pullDown(refresh);
        waitForToast("没有更多了");
        assertEquals(false, refresh.isRefreshing());

        click(chat, R.id.chat_details_ok);
        // The empty-input toast is checked right after the tap, since click() already ran the
        // posted work and no request is made.
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast());
        type(chat, R.id.chat_details_edit, "明天见");
        click(chat, R.id.chat_details_ok);
        // Sending reloads the newest ten, now ending with the new message. Pulling down then adds
        // the three older ones, for 13 messages in all.
        waitFor(() -> list.getCount() == 10 && "明天见".equals(message(list, 9).content));
        assertEquals("", text(chat, R.id.chat_details_edit));
        pullDown(refresh);
        waitFor(() -> list.getCount() == 13);
        assertEquals("消息1", message(list, 0).content);
    }

    private static ChatDetailsModel.DataRegisterDataEntityOne.DataRegisterDataEntity message(ListView list, int i) {
        return (ChatDetailsModel.DataRegisterDataEntityOne.DataRegisterDataEntity) list.getItemAtPosition(i);
    }

    /** Holds a finger on the row for a long press, then lifts it. */
    private static void longPress(ListView list, int position) {
        // The row must be laid out before its child view is found. The child index counts from the
        // first visible position.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A second of looper time passes with the finger down, letting the long-press callback run
        // before the lift.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls the list down: SwipeRefreshLayout calls its listener when its spinner's animation
     * ends, and Robolectric does not run view animations, so the listener is called here.
     */
    private static void pullDown(SwipeRefreshLayout view) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        view.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }
}
