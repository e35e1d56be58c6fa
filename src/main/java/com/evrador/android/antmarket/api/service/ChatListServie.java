/*
 * Lists a user's conversations one page at a time; unlike the other paged calls, page is passed as
 * a String.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.ChatListModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatListServie {
    @POST("api/v1/chat/list?token=YOUR_API_TOKEN")
    Call<ChatListModel> getChatList(
            @Query("user_id") String userId,
            @Query("page") String page
    );
}
