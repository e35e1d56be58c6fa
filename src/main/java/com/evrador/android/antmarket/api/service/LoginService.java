/*
 * Logs in with phone and password, both sent as query parameters; the reply decodes as LoginModel.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.LoginModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {
    @POST("api/v1/user/login?token=YOUR_API_TOKEN")
    Call<LoginModel> getLoginData(
            @Query("phone") String phone,
            @Query("password") String password
    );
}
