/*
 * Shows the login form, checks that both inputs are filled, and posts them to the login service.
 * On a status of 1 it stores the returned user id and a login state, opens the main screen and
 * closes itself. Views arrive through the bind call in onCreate, which must come after
 * setContentView and before InteData touches topLeft and topTitle. onClick dispatches on the
 * tapped view's id. A login tap shows a progress dialog that the queued callback dismisses on both
 * success and failure.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import baserobot.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.LoginModel;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import instrument.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import widget.EditTextUtils;
import widget.TextViewUtils;
import widget.ToastUtils;

/**
 * 登录界面的实现
 */
public class LoginActivity extends BaseActivity {

    /**
     * Created anew by each showdialog call and dismissed from the network callback, which acts on
     * whichever dialog was created last.
     */
    private ProgressDialog dialog;
    private String phone = null;
    private String password = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the views exist to be found; the bound fields stay null
        // until this call.
        ButterKnife.bind(this);
        InteData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each stretch in the foreground counts as one visit
        // to the page named "LoginActivity".
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Starts the screen with no extras and no transition options, because the form needs nothing
     * passed in.
     */
    public static void startLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    private void showdialog() {
        dialog = new ProgressDialog(context);
        dialog.setMessage(getResources().getString(R.string.dig));
        dialog.show();
    }

    private void doNetWork(String phone, String password) {
        // The request is queued rather than run here, so the callbacks fire after onClick has
        // already returned.
        Call<LoginModel> modelCall = ApiService.createLognService().getLoginData(phone, password);
        modelCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                // Dismissed before the status is checked, so the spinner closes whatever the
                // server answered.
                dialog.dismiss();
                // Status 1 means success and 0 carries a message to show. Any other status only
                // closes the dialog and gives the user no feedback.
                if (response.body().status == 1) {
                    //录入用户信息
                    HiidoSDK.instance().reportLogin(response.body().data.id);
                    // The id is stored as its decimal text and is also passed to the analytics
                    // login report just above.
                    ShearPrefenceUtils.SetUserID(response.body().data.id + "", context);
                    // Records the login state next to the user id before the main screen is
                    // opened.
                    ShearPrefenceUtils.saveLogionSate(context, "login_on");
                    //启动主页面
                    MainActivity.staticMainActivity(LoginActivity.this);
                    //关闭当前界面
                    ActivityCompat.finishAfterTransition(LoginActivity.this);
                } else if (response.body().status == 0) {
                    // Shows the message text the server sent with the failed status, and the user
                    // stays on the form.
                    ToastUtils.showToast(context, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // A transport failure, such as no connection, logs the throwable's message and
                // shows a generic network-error toast.
                dialog.dismiss();
                LogUtil.getInstance().debug(TAG, t.getMessage());
                ToastUtils.showToast(context, getString(R.string.net_error));
            }
        });
    }

    private void InteData() {
        // Puts the arrow icon on the top-left view, which closes the screen when tapped.
        TextViewUtils.setDrawable(context, topLeft, R.mipmap.btn_classification_arrow, 0);
        topTitle.setText("登陆");
    }

    //登录界面的按钮监听
    @OnClick({R.id.topLeft, R.id.login_landing, R.id.login_forget_password, R.id.login_register_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeft:
                ActivityCompat.finishAfterTransition(LoginActivity.this);
                break;
            case R.id.login_landing:
                // The username is checked before the password, so only the toast for the first
                // empty field appears. The dialog and the request start only when both fields hold
                // text.
                if (!EditTextUtils.isEmptyShowError(loginUsername, "", context)) {
                    if (!EditTextUtils.isEmptyShowError(loginPassword, "", context)) {
                        showdialog();
                        // Sends the raw text of both fields; nothing is trimmed here.
                        doNetWork(loginUsername.getText().toString(), loginPassword.getText().toString());
                    } else {
                        ToastUtils.showToast(context, "请输入密码");
                    }
                } else {
                    ToastUtils.showToast(context, "请正确输入账号");
                }
                break;
            case R.id.login_forget_password:
                //忘记密码
                ForgetPasswordActviity.startForgetPasswordActivity(this);
                break;
            case R.id.login_register_btn:
                RegisterActivity.staticRegisterActivity(this);
                break;
        }
    }
    /**
     * Back closes the screen through the same transition call as the top-left view. No other key
     * is handled, and false is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ActivityCompat.finishAfterTransition(LoginActivity.this);
                break;
        }
        return false;
    }

    /**
     * Filled by the generated binder, which assigns them directly because they are
     * package-visible, and nulled again in its unbind.
     */
    @Bind(R.id.topLeft)
    TextView topLeft;
    @Bind(R.id.topTitle)
    TextView topTitle;
    @Bind(R.id.topRight)
    TextView topRight;
    @Bind(R.id.login_username)
    EditText loginUsername;
    @Bind(R.id.login_password)
    EditText loginPassword;
    @Bind(R.id.login_landing)
    TextView loginLanding;
    @Bind(R.id.login_forget_password)
    TextView loginForgetPassword;
    @Bind(R.id.login_register_btn)
    TextView loginRegisterBtn;
}
