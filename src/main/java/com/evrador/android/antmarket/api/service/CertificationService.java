/*
 * Reads one user's certification record with GET from the same path the post service writes to.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.CertificationModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CertificationService {
    @GET("api/v1/user/auth?token=YOUR_API_TOKEN")
    Call<CertificationModel> getCertificationData(
            @Query("user_id") String userId
    );
}
