/*
 * Registers an account in two steps: first an SMS code is requested, then the account and password
 * are submitted. Tapping register_acquire draws a six-digit code with ResultNum, shows a progress
 * dialog and passes the code and the username to getSMS. A success status starts a 60-second
 * countdown on the button and gives registerFind a listener that checks the typed code against
 * that number before calling BeginRegister. A successful registration stores the login state and
 * user id, opens DataApproveActivity and closes this screen. Both requests share the dialog field
 * and dismiss it in every callback.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import baserobot.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.RegisterModel;
import com.evrador.android.antmarket.model.SMSModel;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import instrument.LogUtil;

import java.security.SecureRandom;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import widget.EditTextUtils;
import widget.TextViewUtils;
import widget.ToastUtils;

public class RegisterActivity extends BaseActivity{
    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.register_username)
    EditText registerUsername;
    @Bind(R.id.register_verification)
    EditText registerVerification;
    @Bind(R.id.register_acquire)
    TextView registerAcquire;
    @Bind(R.id.register_password)
    EditText registerPassword;
    @Bind(R.id.register_find)
    TextView registerFind;
    /**
     * Holds the dialog from the latest showdialog call; each network callback dismisses whatever
     * this field refers to when the callback runs.
     */
    private ProgressDialog dialog;
    private int num;
    private CountDownTimer countDownTimer;
    /**
     * Stays 1 until an SMS request succeeds, then becomes 0. onDestroy cancels countDownTimer only
     * at 0, because the timer is still null before that.
     */
    private int countDownNotStarted=1;

    public static void staticRegisterActivity(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        registerAcquire = (TextView) findViewById(R.id.register_acquire);
        InteData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterActivity");
        MobclickAgent.onPause(this);

    }

    private void InteData() {
        TextViewUtils.setDrawable(context,topLeft,R.mipmap.btn_classification_arrow,0);
        topTitle.setText("注册");
    }

    @OnClick({R.id.topLeft, R.id.register_verification, R.id.register_acquire})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_acquire:
                // isEmptyShowError is true for an empty field, so a code is generated and sent
                // only when a username has been entered.
                if (!EditTextUtils.isEmptyShowError(registerUsername, null, context)) {
                    num = Integer.valueOf(ResultNum());
                    showdialog();
                    getSMS(num,registerUsername.getText().toString());
                } else {
                    ToastUtils.showToast(context,"请输入账号");
                }
                break;
            case R.id.topLeft:
                ActivityCompat.finishAfterTransition(this);
                break;
            default:
                break;
        }
    }

    /**
     * Sends username and password to the register service. Status 1 logs the user in locally and
     * moves on, status 0 shows the server's message, and any other status only closes the dialog.
     */
    private void BeginRegister(String username, String verification, String password) {
        Call<RegisterModel> modelCall = ApiService.createRegisterService().getRegisterData(username, password);
        modelCall.enqueue(new Callback<RegisterModel>() {
            @Override
            public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                dialog.dismiss();
                if (response.body().status==1) {
                    ToastUtils.showToast(context, response.body().msg);
                    // Stores "login_on" and the returned id as text (id 57 is saved as "57")
                    // before opening DataApproveActivity; finish then removes this screen from the
                    // back stack.
                    HiidoSDK.instance().reportLogin(response.body().data.id);
                    ShearPrefenceUtils.saveLogionSate(context,"login_on");
                    ShearPrefenceUtils.SetUserID(""+response.body().data.id,context);
                    Intent intent = new Intent(RegisterActivity.this, DataApproveActivity.class);
                    startActivity(intent);
                    finish();
                }else if (response.body().status==0){
                    ToastUtils.showToast(context,response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<RegisterModel> call, Throwable t) {
                dialog.dismiss();
                LogUtil.getInstance().debug(TAG, t.getMessage());
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });
    }

    /**
     * Draws six indices in 0–9 with SecureRandom and concatenates the digits, so the result is
     * always six characters long and may begin with 0, as in "048213".
     */
    public static String ResultNum() {
        String[] baseNum = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        Random random = new SecureRandom();
        String resultNum = "";
        for (int i = 0; i < 6; i++) {
            String result = baseNum[random.nextInt(baseNum.length)];
            resultNum += result;
        }

        return resultNum;
    }

    private void showdialog() {
        dialog = new ProgressDialog(context);
        dialog.setMessage(getResources().getString(R.string.dig));
        dialog.show();
    }

    /**
     * Asks the SMS service to send num to phone. Only a status 1 reply arms the countdown and the
     * register button; status 0 shows a failure toast, and a network failure closes the dialog and
     * shows the network error.
     */
    public void getSMS(final int num, String phone){
        Call<SMSModel> modelCall = ApiService.carestSMSServie().getSMS(phone,num);
        modelCall.enqueue(new Callback<SMSModel>() {
            @Override
            public void onResponse(Call<SMSModel> call, Response<SMSModel> response) {
                dialog.dismiss();
                if (response.body().status==1){
                    countDownNotStarted=0;
                    ToastUtils.showToast(context, "验证码发送成功");
                    // Runs 60000 ms with a tick every 1000 ms. Integer division shows whole
                    // seconds, so 42700 ms left reads "42秒后重新发送". The button stays disabled until
                    // onFinish re-enables it and sets "重新发送".
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            registerAcquire.setText(( millisUntilFinished/1000 ) + "秒后重新发送");
                            registerAcquire.setEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            registerAcquire.setEnabled(true);
                            registerAcquire.setText("重新发送");
                        }
                    }.start();
                    // registerFind has no listener before this point, so register taps before the
                    // first successful SMS do nothing. Each later success replaces the listener
                    // with one that captures the newer num parameter.
                    registerFind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Compares the decimal text of num with the typed code exactly. It
                            // then checks username and password, in that order, before showing the
                            // dialog and registering.
                            if ((""+num).equals(registerVerification.getText().toString())){
                                if (!EditTextUtils.isEmptyShowError(registerUsername, null, context)) {
                                    if (!EditTextUtils.isEmptyShowError(registerPassword, null, context)) {
                                        showdialog();
                                        BeginRegister(registerUsername.getText().toString(),registerVerification.getText().toString(),registerPassword.getText().toString());
                                    }else {
                                        ToastUtils.showToast(context,"请输入密码");
                                    }
                                } else {
                                    ToastUtils.showToast(context,"请输入账号");
                                }
                            }else {
                                ToastUtils.showToast(context,"验证码错误");
                            }

                        }
                    });
                }else if (response.body().status==0){
                    ToastUtils.showToast(context, "验证码发送失败");
                }
            }

            @Override
            public void onFailure(Call<SMSModel> call, Throwable t) {
                dialog.dismiss();
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Covers the case where no SMS request succeeded and countDownTimer was never assigned.
        if (countDownNotStarted==0){
            countDownTimer.cancel();
        }
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics page that onPause closes under the same name.
        MobclickAgent.onPageStart("RegisterActivity");
        MobclickAgent.onResume(this);

    }
}
