/*
 * Runs a top-up through WeChat Pay. The confirm button passes the typed amount to getOrder, which
 * asks the server for an order while a progress dialog shows. A reply with status 1 becomes a
 * PayReq, sent by the IWXAPI built in onCreate. WeChat's answer comes back as a new Intent, which
 * onNewIntent passes to that same IWXAPI so that onResp can toast the outcome.
 */
package com.evrador.android.antmarket.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import baserobot.BaseActivity;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.WXModel;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.evrador.android.antmarket.widget.SysConstants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import widget.EditTextUtils;
import widget.TextViewUtils;
import widget.ToastUtils;

/**
 * Top-up through WeChat Pay: the server makes an order for the amount, WeChat pays it and comes
 * back to this screen with its answer.
 */
public class PayActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private IWXAPI iwxapi;
    private EditText payMoney;
    /**
     * A new dialog is made on each getOrder call; the callbacks dismiss whichever one is current
     * at that moment.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        TextView topLeft = (TextView) findViewById(R.id.topLeft);
        TextViewUtils.setDrawable(context, topLeft, R.mipmap.btn_classification_arrow, 0);
        ((TextView) findViewById(R.id.topTitle)).setText("充值");
        topLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAfterTransition(PayActivity.this);
            }
        });
        payMoney = (EditText) findViewById(R.id.pay_money);
        findViewById(R.id.pay_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box only shows a toast; otherwise the amount goes to the server exactly
                // as typed.
                if (EditTextUtils.isEmpty(payMoney)) {
                    ToastUtils.showToast(context, "请输入充值金额");
                } else {
                    getOrder(payMoney.getText().toString());
                }
            }
        });
        iwxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // Registration happens before any sendReq, so later pay requests reach WeChat under this
        // id.
        iwxapi.registerApp(APP_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HiidoSDK.instance().onResume(SysConstants.UID(context), this);
        MobclickAgent.onPageStart("PayActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        MobclickAgent.onPageEnd("PayActivity");
        MobclickAgent.onPause(this);
    }

    private void getOrder(String money) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(getResources().getString(R.string.dig));
        dialog.show();
        // The user id is read from ShearPrefenceUtils at call time and sent along with the amount.
        Call<WXModel> modelCall = ApiService.carestWXServie().getWXData(money, ShearPrefenceUtils.GetUserID(context));
        // On Android, Retrofit delivers both callbacks on the main thread, so they can dismiss the
        // dialog and show toasts directly.
        modelCall.enqueue(new Callback<WXModel>() {
            @Override
            public void onResponse(Call<WXModel> call, Response<WXModel> response) {
                dialog.dismiss();
                // Status 1 starts payment with the returned order, 0 shows the server's msg, and
                // any other status just closes the dialog.
                if (response.body().status == 1) {
                    WXModel.DataRegisterDataEntity order = response.body().data;
                    // The fields are copied one for one; packageValue holds the reply's package
                    // key.
                    PayReq req = new PayReq();
                    req.appId = order.appid;
                    req.partnerId = order.partnerid;
                    req.prepayId = order.prepayid;
                    req.nonceStr = order.noncestr;
                    req.timeStamp = order.timestamp;
                    req.packageValue = order.packageValue;
                    req.sign = order.sign;
                    iwxapi.sendReq(req);
                } else if (response.body().status == 0) {
                    ToastUtils.showToast(context, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<WXModel> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * WeChat comes back here with the payment's answer.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this Intent rather than the one that
        // started the screen.
        setIntent(intent);
        // handleIntent reads WeChat's result out of the Intent and calls back onReq or onResp on
        // this activity.
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as success; a cancel or any error code shows the not-finished toast.
        ToastUtils.showToast(context, resp.errCode == BaseResp.ErrCode.ERR_OK ? "充值成功" : "充值未完成");
    }
}
