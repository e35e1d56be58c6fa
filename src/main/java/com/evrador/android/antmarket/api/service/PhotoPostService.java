/*
 * Two POSTs carry the same nine task fields as query parameters; the edit call also names the task
 * to change through task_id.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.PhotoPostModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A new task, or a change to one of the user's tasks. type 1 is a fixed reward, 2 a percentage.
 */
public interface PhotoPostService {
    /**
     * money travels as a String while the ids and type are ints; a null String argument is dropped
     * from the URL.
     */
    @POST("api/v1/task/add?token=YOUR_API_TOKEN")
    Call<PhotoPostModel> postPhotoData(
            @Query("image") String image,
            @Query("user_id") String userId,
            @Query("name") String name,
            @Query("city") String city,
            @Query("trade_id") int tradeId,
            @Query("classs_id") int classsId,
            @Query("type") int type,
            @Query("money") String money,
            @Query("description") String description
    );

    /**
     * Parameters come in the same order as postPhotoData with task_id last, so a caller can build
     * both calls from the same values.
     */
    @POST("api/v1/task/edit?token=YOUR_API_TOKEN")
    Call<PhotoPostModel> postAmendData(
            @Query("image") String image,
            @Query("user_id") String userId,
            @Query("name") String name,
            @Query("city") String city,
            @Query("trade_id") int tradeId,
            @Query("classs_id") int classsId,
            @Query("type") int type,
            @Query("money") String money,
            @Query("description") String description,
            @Query("task_id") String taskId
    );
}
