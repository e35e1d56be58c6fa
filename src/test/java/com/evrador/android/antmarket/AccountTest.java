/*
 * Drives the account screens (guide, login, registration, password reset, logout and the
 * certification choice) through their views against the per-test server from AppTest. Assertions
 * look at toasts, the next started intent, saved preferences and the server's own records. Each
 * test types into fields and taps buttons, then waits on the main looper until a toast, a
 * finishing screen or loaded data shows that the asynchronous request has answered. SMS codes are
 * read back from the server rather than guessed. The error tests switch ApiService.SERVER between
 * the working path and the failing one to decide which requests fail.
 */
package com.evrador.android.antmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.ui.activity.CertificationActivity;
import com.evrador.android.antmarket.ui.activity.DataApproveActivity;
import com.evrador.android.antmarket.ui.activity.FlashOneActivity;
import com.evrador.android.antmarket.ui.activity.ForgetPasswordActviity;
import com.evrador.android.antmarket.ui.activity.LoginActivity;
import com.evrador.android.antmarket.ui.activity.MainActivity;
import com.evrador.android.antmarket.ui.activity.RegisterActivity;
import com.evrador.android.antmarket.ui.activity.SetActivity;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.evrador.android.antmarket.widget.tools.MyGallery;
import com.yy.hiidostatis.api.HiidoSDK;

import java.time.Duration;

import org.junit.Test;

public class AccountTest extends AppTest {

    @Test
    public void guideOpensTheMainScreenWhenLoggedInAndStaysWhenOpenedFromSettings() throws Exception {
        // With a stored login, the guide's last page leads to the main screen. next() pops that
        // intent, so the later null check shows that reaching the last page a second time does not
        // start another screen.
        logIn(register("13800000001", "secret"));
        FlashOneActivity first = start(FlashOneActivity.class);
        lastGuidePage(first);
        assertEquals(MainActivity.class.getName(), next(first).getComponent().getClassName());
        ((MyGallery) first.findViewById(R.id.flash_list)).setSelection(0);
        lastGuidePage(first);
        assertNull(next(first));

        SetActivity settings = start(SetActivity.class);
        // The guide opened from settings is built from the intent settings started, so it gets the
        // same extras a real tap would give it.
        click(settings, R.id.guidance_page);
        try {
            FlashOneActivity again = start(FlashOneActivity.class, next(settings)).get();
            // Opened this way, the guide shows its top bar and title, and its last page neither
            // starts a screen nor finishes the guide.
            assertEquals(View.VISIBLE, again.findViewById(R.id.flash_one_top).getVisibility());
            assertEquals("引导页", text(again, R.id.topTitle));
            lastGuidePage(again);
            assertNull(next(again));
            assertFalse(again.isFinishing());
        } finally {
            // Runs in finally, so this static call is made even when an assertion above fails.
            FlashOneActivity.staticFlashOneActivity(settings, 1);
        }
    }

    @Test
    public void guideTellsOfAServerError() {
        // The failing path is set before the screen starts, so the guide's first page request
        // already gets the 404.
        serverAnswersErrors();
        start(FlashOneActivity.class);
        waitForNetError();
    }

    /**
     * Waits for the page adapter, since the pages arrive after a request. Then it selects the last
     * page and advances the main looper's clock by three seconds, so any step the guide schedules
     * within that time runs.
     */
    private static void lastGuidePage(FlashOneActivity guide) {
        MyGallery pages = (MyGallery) guide.findViewById(R.id.flash_list);
        waitFor(() -> pages.getAdapter() != null);
        pages.setSelection(pages.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void logInSavesTheUserAndOpensTheMainScreen() throws Exception {
        int id = register("13800000002", "secret");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_username, "13800000002");
        type(login, R.id.login_password, "secret");
        click(login, R.id.login_landing);
        // Finishing shows the login answer has arrived and been handled. The saved id must equal
        // the one registration returned, and the reporter's held entries must include "<id>
        // login".
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(String.valueOf(id), ShearPrefenceUtils.GetUserID(app));
        assertTrue(ShearPrefenceUtils.getLogionSate(app));
        assertTrue(HiidoSDK.instance().kr.reporter.held().contains(id + " login"));
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        register("13800000003", "secret");
        LoginActivity login = start(LoginActivity.class);
        // Each tap checks one rule in turn: an empty account, then a missing password, then a
        // wrong password. The screen stays open and the saved state stays logged out.
        click(login, R.id.login_landing);
        waitForToast("请正确输入账号");
        type(login, R.id.login_username, "13800000003");
        click(login, R.id.login_landing);
        waitForToast("请输入密码");
        type(login, R.id.login_password, "wrong");
        click(login, R.id.login_landing);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(ShearPrefenceUtils.getLogionSate(app));
    }

    @Test
    public void accountScreensTellOfServerErrors() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_username, "13800000010");
        type(login, R.id.login_password, "secret");
        // Errors are switched on only after typing, so the taps below are the first requests that
        // fail.
        serverAnswersErrors();
        click(login, R.id.login_landing);
        waitForNetError();

        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.register_username, "13800000010");
        // Registration and password reset both already fail at asking for the SMS code.
        click(register, R.id.register_acquire);
        waitForNetError();
        ForgetPasswordActviity forget = start(ForgetPasswordActviity.class);
        type(forget, R.id.forget_username, "13800000010");
        click(forget, R.id.forget_acquire);
        waitForNetError();

        // Back on the working path, both screens are filled with valid input before errors are
        // switched on again, so the final failures come from the submit requests alone.
        System.setProperty(ApiService.SERVER, server.url());
        click(register, R.id.register_acquire);
        waitForToast("验证码发送成功");
        type(register, R.id.register_verification, smsCode("13800000010"));
        type(register, R.id.register_password, "secret");
        // A second phone gives the reset screen its own last SMS on the server, apart from the
        // code already typed into the registration screen.
        type(forget, R.id.forget_username, "13800000011");
        click(forget, R.id.forget_acquire);
        // The reset button is tapped only once it has a click listener, because performClick on a
        // view without one reaches no handler.
        waitFor(() -> forget.findViewById(R.id.forget_find).hasOnClickListeners());
        type(forget, R.id.forget_verification, smsCode("13800000011"));
        type(forget, R.id.forget_password, "new");
        serverAnswersErrors();
        click(register, R.id.register_find);
        waitForNetError();
        click(forget, R.id.forget_find);
        waitForNetError();
        // After the failed submits neither screen finishes, so the user can retry.
        assertFalse(register.isFinishing() || forget.isFinishing());
    }

    @Test
    public void registerWithTheSmsCodeLogsInThenOffersCertification() {
        RegisterActivity screen = start(RegisterActivity.class);
        type(screen, R.id.register_username, "13800000004");
        click(screen, R.id.register_acquire);
        waitForToast("验证码发送成功");
        type(screen, R.id.register_verification, smsCode("13800000004"));
        type(screen, R.id.register_password, "secret");
        click(screen, R.id.register_find);
        // Registration logs the new user in and moves on to the certification offer, not the main
        // screen. The server's user for the saved id carries the registered phone.
        waitFor(screen::isFinishing);
        assertEquals(DataApproveActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("13800000004", server.user(Integer.parseInt(ShearPrefenceUtils.GetUserID(app))).get("phone"));
        assertTrue(ShearPrefenceUtils.getLogionSate(app));
    }

    @Test
    public void registerRefusesAWrongCodeAndATakenPhone() throws Exception {
        register("13800000005", "first");
        RegisterActivity screen = start(RegisterActivity.class);
        // With no phone typed, asking for a code is refused with a toast.
        click(screen, R.id.register_acquire);
        waitForToast("请输入账号");
        type(screen, R.id.register_username, "13800000005");
        click(screen, R.id.register_acquire);
        waitForToast("验证码发送成功");
        type(screen, R.id.register_password, "secret");
        // Prefixing a digit makes the code one character longer than the one sent, so it can never
        // match.
        type(screen, R.id.register_verification, "1" + smsCode("13800000005"));
        click(screen, R.id.register_find);
        waitForToast("验证码错误");
        type(screen, R.id.register_verification, smsCode("13800000005"));
        click(screen, R.id.register_find);
        // The taken phone is refused only once the code is right, so the code is checked before
        // the phone's availability.
        waitForToast("该手机号已注册");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplacedThroughTheSmsCode() throws Exception {
        register("13800000006", "old");
        ForgetPasswordActviity screen = start(ForgetPasswordActviity.class);
        type(screen, R.id.forget_username, "13800000006");
        click(screen, R.id.forget_acquire);
        waitForToast("验证码发送成功");
        type(screen, R.id.forget_password, "new");
        type(screen, R.id.forget_verification, "0");
        click(screen, R.id.forget_find);
        waitForToast("验证码输入错误");
        type(screen, R.id.forget_verification, smsCode("13800000006"));
        click(screen, R.id.forget_find);
        waitFor(screen::isFinishing);
        // The service's login status is 1 for the new password and 0 for the old one, showing the
        // reset replaced the password on the server.
        assertEquals(1, ApiService.createLognService().getLoginData("13800000006", "new").execute().body().status);
        assertEquals(0, ApiService.createLognService().getLoginData("13800000006", "old").execute().body().status);
    }

    @Test
    public void forgottenPasswordOfAnUnknownPhoneIsRefused() {
        ForgetPasswordActviity screen = start(ForgetPasswordActviity.class);
        type(screen, R.id.forget_username, "13800000007");
        click(screen, R.id.forget_acquire);
        // A code is sent even to an unregistered phone; the refusal comes only when the new
        // password is submitted.
        waitForToast("验证码发送成功");
        type(screen, R.id.forget_verification, smsCode("13800000007"));
        type(screen, R.id.forget_password, "new");
        click(screen, R.id.forget_find);
        waitForToast("该手机号未注册");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logOutClearsTheUserAndOpensTheLoginScreen() throws Exception {
        logIn(register("13800000008", "secret"));
        // A city is saved first, so the test can see that logout clears it along with the user id.
        ShearPrefenceUtils.SetCity("四川", app);
        SetActivity settings = start(SetActivity.class);
        click(settings, R.id.quit_landing);
        // The quit tap finishes settings at once, with no request to wait for.
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
        assertEquals("", ShearPrefenceUtils.GetUserID(app));
        assertEquals("", ShearPrefenceUtils.GetCityID(app));
        assertFalse(ShearPrefenceUtils.getLogionSate(app));
    }

    @Test
    public void certifyNowOpensCertificationAndLaterTheMainScreen() throws Exception {
        logIn(register("13800000009", "secret"));
        DataApproveActivity approve = start(DataApproveActivity.class);
        // Certifying now starts the certification screen, which opens without finishing.
        // Certifying later starts the main screen and finishes this one.
        click(approve, R.id.immediately_approve);
        Intent now = next(approve);
        assertEquals(CertificationActivity.class.getName(), now.getComponent().getClassName());
        Activity certification = start(CertificationActivity.class, now).get();
        assertFalse(certification.isFinishing());

        click(approve, R.id.next_approve);
        assertEquals(MainActivity.class.getName(), next(approve).getComponent().getClassName());
        assertTrue(approve.isFinishing());
        DataApproveActivity back = start(DataApproveActivity.class);
        // On a fresh approve screen, the top-left button only finishes it.
        click(back, R.id.topLeft);
        assertTrue(back.isFinishing());
    }

    /** The code in the last SMS the server sent to the phone. */
    private String smsCode(String phone) {
        // Strips every non-digit from the last message, so a message "code 482913." gives
        // "482913".
        return server.lastSms(phone).replaceAll("\\D", "");
    }
}
