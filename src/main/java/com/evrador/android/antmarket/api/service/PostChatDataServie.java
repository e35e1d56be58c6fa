/*
 * Sends one chat message, content from user_id to to_id, all in the URL query, so long text
 * lengthens the request URL.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.PostChatDataModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PostChatDataServie {
    @POST("api/v1/chat/send?token=YOUR_API_TOKEN")
    Call<PostChatDataModel> postChatData(
            @Query("user_id") String userId,
            @Query("to_id") int toId,
            @Query("content") String content
    );
}
