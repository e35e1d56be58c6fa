/*
 * page selects which page of the messages between user_id and to_id the server returns; all three
 * go in the query.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.ChatDetailsModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatDetailsServie {
    @POST("api/v1/chat/details?token=YOUR_API_TOKEN")
    Call<ChatDetailsModel> getChatDetails(
            @Query("user_id") String userId,
            @Query("to_id") int toId,
            @Query("page") int page
    );
}
