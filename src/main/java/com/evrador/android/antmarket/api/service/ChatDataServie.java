/*
 * Asks for chat data between user_id and to_id; the other party's id is an int, the caller's a
 * string.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.ChatDataModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatDataServie {
    @POST("api/v1/chat/user?token=YOUR_API_TOKEN")
    Call<ChatDataModel> getChatData(
            @Query("user_id") String userId,
            @Query("to_id") int toId
    );
}
