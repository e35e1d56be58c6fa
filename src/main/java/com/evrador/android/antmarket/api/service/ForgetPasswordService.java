/*
 * Posts a phone number and a new password to the forget path; both travel in the URL query, not
 * the body.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.ForgetPasswordModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ForgetPasswordService {
    @POST("api/v1/user/forget?token=YOUR_API_TOKEN")
    Call<ForgetPasswordModel> getForgetPassword(
            @Query("phone") String phone,
            @Query("password") String password
    );
}
