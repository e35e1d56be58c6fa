/*
 * Posts user_id and to_id to the chat delete path and decodes the reply as ChatListDeleteModel.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.ChatListDeleteModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatListDeleteServie {
    @POST("api/v1/chat/delete?token=YOUR_API_TOKEN")
    Call<ChatListDeleteModel> overChatListItem(
            @Query("user_id") String userId,
            @Query("to_id") int toId
    );
}
