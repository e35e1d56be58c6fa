/*
 * Posts a phone number with an int code to the sms path and decodes the reply as SMSModel.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.SMSModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SMSServie {
    @POST("api/v1/sms?token=YOUR_API_TOKEN")
    Call<SMSModel> getSMS(
            @Query("phone") String phone,
            @Query("code") int code
    );
}
