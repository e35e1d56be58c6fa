/*
 * Retrofit interface whose single POST call sends an amount and a user id as query parameters to
 * the wechat charge endpoint and maps the reply to WXModel.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.WXModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WXServie {
    @POST("api/v1/charge/wechat?token=YOUR_API_TOKEN")
    Call<WXModel> getWXData(
            @Query("money") String money ,
            @Query("user_id") String userId
    );
}
