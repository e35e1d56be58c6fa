/*
 * Fetches the task form for a user: whether they may post and the trade and class lists, decoded
 * into PhotoModel.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.PhotoModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PhotoService {
    @POST("api/v1/task/form?token=YOUR_API_TOKEN")
    Call<PhotoModel> getPhotoData(
            @Query("user_id") String userId
    );
}
