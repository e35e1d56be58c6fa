/*
 * Tests certification, withdrawal and top-up. Screens are opened either directly or through
 * StarterActivityMessager, as the main screen's web pages do. For the bridge route, fromBridge
 * starts the main screen, runs the bridge call and starts the screen it asked for. Submitted forms
 * are checked against the server's records. Top-up checks the request handed to WeChat and the
 * result the pay screen gets back.
 */
package com.evrador.android.antmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.ui.StarterActivityMessager;
import com.evrador.android.antmarket.ui.activity.CertificationActivity;
import com.evrador.android.antmarket.ui.activity.MainActivity;
import com.evrador.android.antmarket.ui.activity.NewHtmlActivity;
import com.evrador.android.antmarket.ui.activity.PayActivity;
import com.evrador.android.antmarket.ui.activity.WithdrawalActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    /**
     * The form fields are listed in the order the screen checks them. The values and messages
     * arrays in the tests line up with them by index.
     */
    private static final int[] FORM = {R.id.company_name, R.id.real_name, R.id.company_site, R.id.particular_add,
            R.id.relation_phone};

    /**
     * fromBridge sets this before its call runs, so lambdas calling instance methods on it reach
     * the current main screen.
     */
    private StarterActivityMessager bridge;

    /** Opens a screen through the web pages' bridge, as the main screen's tabs do. */
    private <T extends android.app.Activity> ActivityController<T> fromBridge(Class<T> screen, Runnable call) {
        MainActivity main = start(MainActivity.class);
        bridge = new StarterActivityMessager(main);
        // The bridge only records a start on the main screen, so the test takes that intent and
        // starts the screen itself.
        call.run();
        return start(screen, next(main));
    }

    private CertificationActivity openCertification(int status) {
        CertificationActivity screen = start(CertificationActivity.class);
        // Status 0, 1 and 2 pick the not-submitted, under-review and approved views. Waiting for
        // that view shows the status has loaded.
        int shown = new int[]{R.id.certification_no, R.id.certification_ing, R.id.certification_ok}[status];
        waitFor(() -> screen.findViewById(shown).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void certificationIsSubmittedWithTwoPhotosAndShowsItsReview() throws Exception {
        int id = register("13800000051", "secret");
        logIn(id);
        CertificationActivity form = fromBridge(CertificationActivity.class, () -> bridge.startCertificationActivity()).get();
        waitFor(() -> form.findViewById(R.id.certification_no).getVisibility() == View.VISIBLE);
        String[] values = {"蚂蚁商贸", "张三", "四川成都", "天府大道1号", "02888888888"};
        for (int i = 0; i < FORM.length; i++) {
            type(form, FORM[i], values[i]);
        }
        click(form, R.id.photo_one);
        pickPhoto(form, "letter.png");
        waitForUploads(1);
        click(form, R.id.photo_two);
        pickPhoto(form, "idcard.png");
        waitForUploads(2);
        ((CheckBox) form.findViewById(R.id.clause)).setChecked(true);
        click(form, R.id.submit_data);
        waitFor(form::isFinishing);
        assertEquals(MainActivity.class.getName(), next(form).getComponent().getClassName());

        Map<String, Object> auth = server.auth(id);
        // After submission the record has status 1, and company_phone comes from relation_phone.
        assertEquals(1, auth.get("status"));
        assertEquals("蚂蚁商贸", auth.get("company_name"));
        assertEquals("02888888888", auth.get("company_phone"));
        assertEquals(server.uploaded.get(0), auth.get("company_photo"));
        assertEquals(server.uploaded.get(1), auth.get("idcard_photo"));
        // Reopening at status 1 hides the form, and after approval status 2 shows the approved
        // view.
        assertEquals(View.GONE, openCertification(1).findViewById(R.id.certification_no).getVisibility());
        server.approve(id);
        openCertification(2);
    }

    @Test
    public void certificationNamesEachMissingItemAndOpensTheAgreement() throws Exception {
        logIn(register("13800000052", "secret"));
        CertificationActivity form = openCertification(0);
        String[] messages = {"请填写公司名称", "请填写用户真实姓名", "请填写公司所在地区", "请填写公司详细地址", "请填写联系电话"};
        // Each submit names the first empty field, and filling that field moves the message on to
        // the next one.
        for (int i = 0; i < FORM.length; i++) {
            click(form, R.id.submit_data);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(form, FORM[i], "值" + i);
        }
        click(form, R.id.submit_data);
        // After the text fields, the checks are the letter photo, the ID-card photo and the
        // agreement checkbox, in that order. The screen stays open throughout.
        assertEquals("请上传认证函", ShadowToast.getTextOfLatestToast());
        click(form, R.id.photo_one);
        pickPhoto(form, "letter.png");
        waitForUploads(1);
        click(form, R.id.submit_data);
        assertEquals("请上传手持身份证半身照", ShadowToast.getTextOfLatestToast());
        click(form, R.id.photo_two);
        pickPhoto(form, "idcard.png");
        waitForUploads(2);
        click(form, R.id.submit_data);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // This link opens the agreement page with its own title and URL.
        click(form, R.id.wocaonima);
        Intent agreement = next(form);
        assertEquals("用户协议", agreement.getStringExtra(NewHtmlActivity.TITLE));
        NewHtmlActivity page = start(NewHtmlActivity.class, agreement).get();
        assertEquals("用户协议", text(page, R.id.topTitle));
        assertEquals(server.url() + "api/v1/agreement/html?token=YOUR_API_TOKEN", loadedUrl(page, R.id.base_webview));
    }

    @Test
    public void certificationTellsOfServerErrorsAndAFailedUpload() throws Exception {
        logIn(register("13800000056", "secret"));
        serverAnswersErrors();
        CertificationActivity form = start(CertificationActivity.class);
        waitForNetError();
        uploadFails(form, R.id.photo_one);

        // Restoring the test server lets the form fill and both uploads succeed before the submit
        // fails.
        System.setProperty(ApiService.SERVER, server.url());
        for (int i = 0; i < FORM.length; i++) {
            type(form, FORM[i], "值" + i);
        }
        click(form, R.id.photo_one);
        pickPhoto(form, "letter.png");
        click(form, R.id.photo_two);
        pickPhoto(form, "idcard.png");
        waitForUploads(2);
        ((CheckBox) form.findViewById(R.id.clause)).setChecked(true);
        serverAnswersErrors();
        click(form, R.id.submit_data);
        waitForNetError();
        // A failed submit leaves the form open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void withdrawalIsRecordedAndClosesTheScreen() throws Exception {
        int id = register("13800000053", "secret");
        logIn(id);
        WithdrawalActivity screen = fromBridge(WithdrawalActivity.class, StarterActivityMessager::startWithdrawalActivity).get();
        type(screen, R.id.card_number, "6222000011112222");
        type(screen, R.id.card_name, "张三");
        type(screen, R.id.card_money, "100");
        type(screen, R.id.card_phone, "13800000053");
        click(screen, R.id.card_ok);
        // Success shows the toast, clears the amount field and closes the screen. The server
        // record holds all four inputs as strings.
        waitFor(screen::isFinishing);
        assertEquals("提现申请提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.card_money));
        Map<String, Object> record = server.withdrawals().get(0);
        assertEquals(id, record.get("user_id"));
        assertEquals("100", record.get("money"));
        assertEquals("6222000011112222", record.get("card"));
        assertEquals("张三", record.get("name"));
        assertEquals("13800000053", record.get("phone"));
    }

    @Test
    public void withdrawalRefusedByTheServerKeepsTheInput() throws Exception {
        logIn(register("13800000054", "secret"));
        WithdrawalActivity screen = start(WithdrawalActivity.class);
        type(screen, R.id.card_number, "6222000011112222");
        // A non-numeric amount is refused first. Once the amount is valid, the missing name and
        // phone give the incomplete-form message.
        type(screen, R.id.card_money, "一百");
        click(screen, R.id.card_ok);
        waitForToast("请输入正确的提现金额");
        type(screen, R.id.card_money, "100");
        click(screen, R.id.card_ok);
        waitForToast("请填写完整的提现信息");
        assertEquals("6222000011112222", text(screen, R.id.card_number));
        type(screen, R.id.card_name, "张三");
        type(screen, R.id.card_phone, "13800000054");
        serverAnswersErrors();
        click(screen, R.id.card_ok);
        waitForNetError();
        // A server error keeps the typed card number, leaves the screen open and records no
        // withdrawal.
        assertEquals("6222000011112222", text(screen, R.id.card_number));
        assertFalse(screen.isFinishing());
        assertTrue(server.withdrawals().isEmpty());
    }

    @Test
    public void topUpSendsTheServersOrderToWeChatWhichAnswersUnpaid() throws Exception {
        logIn(register("13800000055", "secret"));
        ActivityController<PayActivity> controller = fromBridge(PayActivity.class, StarterActivityMessager::startPayActivity);
        PayActivity pay = controller.get();
        click(pay, R.id.pay_ok);
        // An empty amount is refused at once. "0" is refused too, though its toast only shows
        // after a wait.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.pay_money, "0");
        click(pay, R.id.pay_ok);
        waitForToast("请输入正确的充值金额");

        type(pay, R.id.pay_money, "50");
        click(pay, R.id.pay_ok);
        waitFor(() -> !server.orders().isEmpty());
        Map<String, Object> order = server.orders().get(0);
        // Waits until the last WeChat request is a pay request carrying the server order's
        // prepayid.
        waitFor(() -> WXAPIFactory.lastReq instanceof PayReq && order.get("prepayid").equals(((PayReq) WXAPIFactory.lastReq).prepayId));
        PayReq req = (PayReq) WXAPIFactory.lastReq;
        assertEquals("50", order.get("money"));
        assertEquals("WX_APP_ID_PLACEHOLDER", req.appId);
        assertEquals("Sign=WXPay", req.packageValue);
        // The request carries the configured app id, the fixed "Sign=WXPay" package and a sign of
        // 32 characters.
        assertEquals(32, req.sign.length());

        // The intent the pay screen started is delivered back to it as a new intent. The screen
        // then reports the top-up as unfinished, and the order stays unpaid.
        controller.newIntent(next(pay));
        assertEquals("充值未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(false, server.orders().get(0).get("paid"));
    }
}
