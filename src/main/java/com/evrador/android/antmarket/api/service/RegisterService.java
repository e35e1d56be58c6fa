/*
 * Registers an account with a phone number and password sent as query parameters; the reply
 * decodes as RegisterModel.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.RegisterModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegisterService {
    @POST("api/v1/user/register?token=YOUR_API_TOKEN")
    Call<RegisterModel> getRegisterData(
            @Query("phone") String phone,
            @Query("password") String password
    );
}
