/*
 * Retrofit interface whose single POST call submits a cash request. All five values go as URL
 * query parameters, appended after the token already in the path, rather than as a request body,
 * and the reply maps to WithdrawalModel.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.WithdrawalModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WithdrawalServie {
    @POST("api/v1/charge/cash?token=YOUR_API_TOKEN")
    Call<WithdrawalModel> PostWithdrawa(
            @Query("user_id") String userId ,
            @Query("money") String money,
            @Query("card") String card,
            @Query("name") String name,
            @Query("phone") String phone
    );
}
