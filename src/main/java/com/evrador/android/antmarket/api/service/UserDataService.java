/*
 * Retrofit interface whose single GET call fetches one user's data by user_id and maps the JSON
 * reply to UserDataModel.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.UserDataModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserDataService {
    @GET("api/v1/user/edit?token=YOUR_API_TOKEN")
    Call<UserDataModel> getUserData(@Query("user_id") String userId );
}
