/*
 * All nine methods post to the single UPDATE path; the query key sent besides user_id is what
 * tells the server which field to change.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.DataModifyModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each call changes one field of the user's profile.
 */
public interface DataModifyService {
    String UPDATE = "api/v1/user/update?token=YOUR_API_TOKEN";

    @POST(UPDATE)
    Call<DataModifyModel> getDataNick(@Query("user_id") String userId, @Query("nick") String nick);

    /**
     * sex is the only value here sent as an int rather than a string.
     */
    @POST(UPDATE)
    Call<DataModifyModel> getDataSex(@Query("user_id") String userId, @Query("sex") int sex);

    @POST(UPDATE)
    Call<DataModifyModel> getDataSign(@Query("user_id") String userId, @Query("sign") String sign);

    @POST(UPDATE)
    Call<DataModifyModel> getDataProfession(@Query("user_id") String userId, @Query("profession") String profession);

    @POST(UPDATE)
    Call<DataModifyModel> getDataCity(@Query("user_id") String userId, @Query("city") String city);

    @POST(UPDATE)
    Call<DataModifyModel> getDataTel(@Query("user_id") String userId, @Query("tel") String tel);

    @POST(UPDATE)
    Call<DataModifyModel> getDataEmail(@Query("user_id") String userId, @Query("email") String email);

    @POST(UPDATE)
    Call<DataModifyModel> getDataTags(@Query("user_id") String userId, @Query("tags") String tags);

    /**
     * The value goes under the avatar query key; a null avatar is omitted from the URL.
     */
    @POST(UPDATE)
    Call<DataModifyModel> getDataImage(@Query("user_id") String userId, @Query("avatar") String avatar);
}
