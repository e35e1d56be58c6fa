/*
 * Runs the password reset flow: the user enters an account, requests an SMS code, types the code
 * and a new password, then submits. The send-code branch of onClick creates a six-digit code with
 * ResultNum and passes it to getSMS. On success, getSMS starts a 60-second resend countdown and
 * installs the find button's listener, which checks the typed code before calling FindPassword.
 * One progress dialog field serves both requests' callbacks, and onDestroy cancels the countdown
 * only if one was started.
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
import com.evrador.android.antmarket.model.ForgetPasswordModel;
import com.evrador.android.antmarket.model.SMSModel;
import com.umeng.analytics.MobclickAgent;

import instrument.LogUtil;

import java.security.SecureRandom;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import widget.EditTextUtils;
import widget.TextViewUtils;
import widget.ToastUtils;

public class ForgetPasswordActviity extends BaseActivity {


    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.forget_username)
    EditText forgetUsername;
    @Bind(R.id.forget_verification)
    EditText forgetVerification;
    @Bind(R.id.forget_acquire)
    TextView forgetAcquire;
    @Bind(R.id.forget_password)
    EditText forgetPassword;
    @Bind(R.id.forget_find)
    TextView forgetFind;
    private int num;
    private ProgressDialog dialog;
    private CountDownTimer countDownTimer;
    // set to 0 once the resend countdown has been started
    private int countDownNotStarted=1;


    public static void startForgetPasswordActivity(Activity activity) {
        Intent intent = new Intent(activity, ForgetPasswordActviity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        forgetAcquire = (TextView) findViewById(R.id.forget_acquire);
        InteData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ForgetPasswordActviity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetPasswordActviity");
        MobclickAgent.onPause(this);
    }

    private void InteData() {
        TextViewUtils.setDrawable(context, topLeft, R.mipmap.btn_classification_arrow, 0);
        topTitle.setText("忘记密码");

    }

    // six random digits used as the SMS verification code
    public static String ResultNum() {
        // Each of the six draws picks one of ten digit strings with SecureRandom, so codes range
        // from 000000 to 999999. For example, draws 4, 0, 7, 1, 9, 3 give "407193".
        String[] arr = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        Random rand = new SecureRandom();
        String resultNum = "";
        for (int i = 0; i < 6; i++) {
            resultNum += arr[rand.nextInt(10)];
        }
        return resultNum;
    }



    @OnClick({R.id.topLeft, R.id.forget_verification, R.id.forget_acquire})

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeft:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.forget_acquire:
                // A code is generated only when the account field is not empty. Integer.valueOf
                // turns the six-digit string into an int, which fits because the largest value is
                // 999999.
                if (!EditTextUtils.isEmptyShowError(forgetUsername, null, context)) {
                    num = Integer.valueOf(ResultNum());
                    showdialog();
                    // The dialog is shown before the request so that getSMS's callbacks have one
                    // to dismiss. The typed account text is sent as the phone number.
                    getSMS(num, forgetUsername.getText().toString());
                } else ToastUtils.showToast(context, "请输入账号");
                break;

        }
    }

    public void getSMS(final int num, final String phone) {

        // On Android, Retrofit's enqueue runs these callbacks on the main thread, which is why
        // they can touch the views and the dialog directly.
        Call<SMSModel> smsModelCall = ApiService.carestSMSServie().getSMS(phone, num);
        smsModelCall.enqueue(new Callback<SMSModel>() {

            @Override
            public void onResponse(Call<SMSModel> call, Response<SMSModel> response) {
                dialog.dismiss();
                // Only status 1 starts the countdown and enables the reset. Status 0 shows a
                // failure toast, and any other status does nothing beyond closing the dialog.
                if (response.body().status == 1) {
                    countDownNotStarted=0;
                    ToastUtils.showToast(context, "验证码发送成功");
                    // Ticks every 1000 ms over 60000 ms, and each tick shows the whole seconds
                    // left. For example, 59000 ms remaining shows 59 before the fixed suffix. The
                    // label stays disabled until onFinish enables it again with the resend text.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long l) {
                            forgetAcquire.setText(l / 1000 + "秒后重新发送");
                            forgetAcquire.setEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            forgetAcquire.setEnabled(true);
                            forgetAcquire.setText("重新发送");
                        }
                    }.start();

                    // The listener is installed only after a successful send and captures that
                    // request's num. A later successful send replaces it, so only the newest code
                    // is accepted.
                    forgetFind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The checks run in order: code, then account, then password, and the
                            // first failure shows its own toast. The typed code is compared with
                            // the decimal text of num.
                            if (("" + num).equals(forgetVerification.getText().toString())) {
                                if (!EditTextUtils.isEmptyShowError(forgetUsername, "", context)) {
                                    if (!EditTextUtils.isEmptyShowError(forgetPassword, "", context)) {
                                        FindPassword(forgetUsername.getText().toString(), forgetPassword.getText().toString());
                                    } else
                                        ToastUtils.showToast(context, "请正确输入密码");
                                } else
                                    ToastUtils.showToast(context, "请正确输入账号");
                            } else
                                ToastUtils.showToast(context, "验证码输入错误");
                        }
                    });
                } else if (response.body().status == 0)
                    ToastUtils.showToast(context, "验证码发送失败");
            }

            @Override
            public void onFailure(Call<SMSModel> call, Throwable throwable) {
                dialog.dismiss();
                ToastUtils.showToast(context, getString(R.string.net_error));
            }

        });


    }

    private void showdialog() {
        dialog = new ProgressDialog(context);
        dialog.setMessage(getResources().getString(R.string.dig));
        dialog.show();
    }

    private void FindPassword(String username, String password) {
        // Sends the account and the new password. The response handlers dismiss the dialog field
        // last set by showdialog.
        Call<ForgetPasswordModel> forgetPasswordModelCall = ApiService.creatFrogetPasswordService().getForgetPassword(username, password);
        forgetPasswordModelCall.enqueue(new Callback<ForgetPasswordModel>() {
            @Override
            public void onResponse(Call<ForgetPasswordModel> call, Response<ForgetPasswordModel> response) {
                dialog.dismiss();
                // Status 1 shows the server message and closes the screen. Status 0 shows the
                // message and keeps the form open for another try.
                if (response.body().status == 1) {
                    ToastUtils.showToast(context, response.body().msg);
                    ActivityCompat.finishAfterTransition(ForgetPasswordActviity.this);
                } else if (response.body().status == 0)
                    ToastUtils.showToast(context, response.body().msg);
            }

            @Override
            public void onFailure(Call<ForgetPasswordModel> call, Throwable throwable) {
                dialog.dismiss();
                LogUtil.getInstance().debug(TAG, throwable.getMessage());
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // countDownTimer stays null until the first successful send, so the flag guards the
        // cancel. Cancelling stops onTick from writing to the label after the screen is gone.
        if (countDownNotStarted==0){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
