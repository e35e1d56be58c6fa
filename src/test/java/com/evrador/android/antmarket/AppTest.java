/*
 * Base class for the app tests. Before each test it starts a fresh server on a free port and
 * points ApiService.SERVER at it; after each test it closes the screens started through start()
 * and stops the server. Tests drive the app by typing, clicking and dragging on views, then call
 * waitFor, which runs the main looper in small steps while requests on other threads complete.
 * Redirecting ApiService.SERVER mid-test decides whether the next requests succeed:
 * serverAnswersErrors, serverGone, or back to server.url(). waitForNetError consumes the resulting
 * error toast.
 */
package com.evrador.android.antmarket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import backend.ShopServer;

import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.muzhi.camerasdk.PhotoPickActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app with the server stand-in on a free port of this machine, and what its tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A new server is started for every test, so records from one test never reach another.
     */
    protected ShopServer server;
    protected Application app;
    /**
     * Holds the controllers from start() in start order, so teardown can close them newest first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the server take whatever port is free.
        server = ShopServer.start(0);
        System.setProperty(ApiService.SERVER, server.url());
        app = RuntimeEnvironment.getApplication();
    }

    /** Closes the screens the test started, as leaving the app does, and stops the server. */
    @After
    public void stopServer() {
        // Walks from the newest screen to the oldest and skips any already destroyed. The server
        // stops only after these screens are closed.
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) {
                started.get(i).pause().stop().destroy();
            }
        }
        server.stop();
    }

    /** Runs the main looper, its clock in step, until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline uses ten seconds of wall-clock time, not looper time, so it holds however
        // far idleFor moves the looper's clock.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round runs 20 ms of main-looper time, checks the condition, then sleeps 20 ms
            // of real time so work on other threads, such as HTTP calls, can move on. Even a
            // condition that is already true costs one round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Points the app at a path of the server that answers every request with HTTP 404. */
    protected void serverAnswersErrors() {
        System.setProperty(ApiService.SERVER, server.url() + "missing/");
    }

    /** Points the app at a port of this machine where nothing listens, so every request fails. */
    protected static void serverGone() throws IOException {
        // The socket takes a free port and is closed on leaving the block, leaving that port with
        // nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(ApiService.SERVER, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /** Waits for the network error toast, with no progress dialog left showing. */
    protected void waitForNetError() {
        waitForToast(app.getString(R.string.net_error));
        // The error must also have closed the progress dialog, if one was shown.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Resetting the toasts makes the next wait look for a new toast; otherwise a second
        // waitForNetError would pass on this one at once.
        ShadowToast.reset();
    }

    /** With the network lost, taps the screen's photo button and picks a photo, whose upload fails. */
    protected void uploadFails(Activity screen, int button) throws IOException {
        // The redirect comes before the click, so the upload started by picking the photo is the
        // request that fails.
        serverGone();
        click(screen, button);
        pickPhoto(screen, "lost.png");
        waitForNetError();
    }

    /** Waits until the server holds this many uploads, then a second more for the app to get the answer. */
    protected void waitForUploads(int count) {
        // The count must match exactly, so a test that got more uploads than asked for would time
        // out. A further second of looper and real time then lets the app handle the server's
        // answer.
        waitFor(() -> server.uploaded.size() == count);
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers a user through the app's service; its id. */
    protected int register(String phone, String password) throws IOException {
        // Runs the app's own register service synchronously, so the user exists before any screen
        // starts. A missing body or data fails with an exception.
        return ApiService.createRegisterService().getRegisterData(phone, password).execute().body().data.id;
    }

    /** Saves the user as logged in, as the login screen does. */
    protected void logIn(int id) {
        ShearPrefenceUtils.SetUserID(String.valueOf(id), app);
        ShearPrefenceUtils.saveLogionSate(app, ShearPrefenceUtils.LOGION_ON_VALUE);
    }

    /**
     * Puts an image in the Pictures folder, picks it in the picker stand-in that the caller has
     * started, and hands the picker's answer back to the caller. The image's bytes.
     */
    protected byte[] pickPhoto(Activity caller, String name) throws IOException {
        // The bytes are the text "image " plus the name in UTF-8, so each name gives distinct
        // content the caller can compare with what the server serves.
        byte[] image = ("image " + name).getBytes(StandardCharsets.UTF_8);
        Files.write(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name).toPath(), image);
        // Takes the intent the caller started for a result, which must be the picker's. The picker
        // is started from it and tracked for teardown.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity picker = start(PhotoPickActivity.class, request).get();
        // The picker's list is the first child of its content view, and every row equal to the
        // name is clicked.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // The picker's result code and intent are delivered to the caller's pending request.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return image;
    }

    /** The bytes the server serves at its path. */
    protected byte[] served(Object path) throws IOException {
        // The path is appended to the server's address through its string form.
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, null).get();
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup() brings the screen up to resumed and visible; the controller is kept so
        // stopServer can close it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The next screen the activity started, or null. */
    protected static Intent next(Activity activity) {
        // Pops the intent from the queue, so each started screen is returned only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs the main-looper tasks the click posted, but does not wait for any network answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The address the web view was last told to load. */
    protected static String loadedUrl(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    /** Drags over the view by dy pixels, from its middle. */
    protected static void drag(View view, int dy) {
        // Puts the finger down at x 10 in the middle, moves halfway at 50 ms and lifts at 100 ms.
        // On a view 800 px high with dy 400, y goes 400, 600, 800; a negative dy drags upward.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + dy / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Scrolls the list to its last row and pulls up there, for the next page. */
    protected static void pullUp(ListView list, View refresh) {
        list.setSelection(list.getCount() - 1);
        // The drag starts only once the last row is on screen. It goes up by half the refresh
        // view's height, such as 500 px for a 1000 px view.
        waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        drag(refresh, -refresh.getHeight() / 2);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
