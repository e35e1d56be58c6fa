/*
 * Stand-in for the WeChat SDK (WeChat is a host app): the answer to a payment.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Unlike the SDK's PayResp, this one carries no prepayId, returnKey or extData.
 */
public class PayResp extends BaseResp {
}
