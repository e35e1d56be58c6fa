/*
 * Stand-in for the WeChat SDK (WeChat is a host app, not rebuilt here). It keeps the last request
 * it was sent. A payment is answered, as WeChat does, by starting the paying screen again with the
 * answer, which handleIntent hands on: unpaid, unless a test sets paymentErrCode.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String PAY_ERR_CODE = "_wxapi_payresp_errcode";

    public static volatile BaseReq lastReq;
    public static volatile String registeredAppId;
    public static volatile int paymentErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    /**
     * appId and checkSignature are ignored here.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastReq = req;
                if (req instanceof PayReq) {
                    // The SDK passes the request to the WeChat app, whose answer goes to the
                    // package's wxapi.WXPayEntryActivity. Here the context's own class is started
                    // again with the error code.
                    context.startActivity(new Intent(context, context.getClass())
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra(PAY_ERR_CODE, paymentErrCode));
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only payment answers are recognised here; the SDK also passes WeChat's requests
                // on to onReq.
                if (intent == null || !intent.hasExtra(PAY_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(PAY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
