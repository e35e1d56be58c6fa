/*
 * Shows a withdrawal form with card number, name, amount and phone fields, and sends it to the
 * server. onCreate binds the views before InitData sets the back arrow and title, and that order
 * must hold. onClick handles the back arrow and the submit button. Submit reads the four fields as
 * text and enqueues an asynchronous Retrofit call; its callback shows a toast and, on status 1,
 * clears the form and closes the screen. onResume and onPause report the page to two analytics
 * SDKs in matching pairs.
 */
package com.evrador.android.antmarket.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.evrador.android.antmarket.model.WithdrawalModel;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.evrador.android.antmarket.widget.SysConstants;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import retrofit2.Call;
import retrofit2.Response;

import widget.TextViewUtils;
import widget.ToastUtils;

public class WithdrawalActivity extends BaseActivity {
       @Bind(R.id.topLeft)
       TextView topLeft;
       @Bind(R.id.topTitle)
       TextView topTitle;
       @Bind(R.id.topRight)
       TextView topRight;
       /**
        * 提现卡号
        * **/
       @Bind(R.id.card_number)
       EditText cardNumber;

       /**
        * 提现姓名
        * **/
       @Bind(R.id.card_name)
       EditText cardName;

       /**
        * 提现金额
        * **/
       @Bind(R.id.card_money)
       EditText cardMoney;

       /**
        * 提现电话
        * **/
       @Bind(R.id.card_phone)
       EditText cardPhone;

       /**
        * 提现提交
        * **/
       @Bind(R.id.card_ok)
       TextView cardOk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        // Binding must follow setContentView, because views are looked up in the layout just set,
        // and must precede InitData, which uses topLeft and topTitle.
        ButterKnife.bind(this);
        InitData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HiidoSDK.instance().onResume(SysConstants.UID(context),this);
        MobclickAgent.onPageStart("WithdrawalActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        // The page name must match the one given to onPageStart in onResume so the visit is paired
        // up.
        MobclickAgent.onPageEnd("WithdrawalActivity");
        MobclickAgent.onPause(this);
    }


    /**
     * 基本数据初始化
     * */
    private void InitData() {
        TextViewUtils.setDrawable(context,topLeft,R.mipmap.btn_classification_arrow,0);
        topTitle.setText("提现");
    }

    @OnClick({R.id.topLeft,R.id.card_ok})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.topLeft:
                // finishAfterTransition runs the exit transition where the platform supports it
                // and otherwise simply finishes.
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.card_ok:
                //提现提交接口

                Call<WithdrawalModel> modelCall = ApiService.carestWithdrawalServie().PostWithdrawa(ShearPrefenceUtils.GetUserID(context),cardMoney.getText().toString(),cardNumber.getText().toString(),cardName.getText().toString(),cardPhone.getText().toString());
                // All four values go as the raw typed text, with the user id read from stored
                // preferences. Retrofit delivers the reply on the main thread, which lets the
                // callback update views directly.
                modelCall.enqueue(new retrofit2.Callback<WithdrawalModel>() {
                    @Override
                    public void onResponse(Call<WithdrawalModel> call, Response<WithdrawalModel> response) {
                           // Status 1 means accepted, so the form is cleared and the screen
                           // closed. Status 0 shows the server's message and keeps the input for
                           // correction. Any other status does nothing.
                           if (response.body().status==1){
                               ToastUtils.showToast(context,"提现申请提交成功");
                               cardMoney.setText("");
                               cardNumber.setText("");
                               cardName.setText("");
                               cardPhone.setText("");
                               ActivityCompat.finishAfterTransition(WithdrawalActivity.this);
                           }else if (response.body().status==0){
                               ToastUtils.showToast(context,response.body().msg);
                           }
                    }
                    @Override
                    public void onFailure(Call<WithdrawalModel> call, Throwable t) {
                        // A network or parse failure leaves the entered values in place, so the
                        // user can tap submit again.
                        ToastUtils.showToast(context, getString(R.string.net_error));
                    }
                });

        break;
            default:break;
        }
    }
}
