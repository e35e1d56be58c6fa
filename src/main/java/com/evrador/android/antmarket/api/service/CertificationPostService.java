/*
 * Submits a user's certification: company details and three photo values, all sent in the URL
 * query of a POST.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.CertificationPostModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CertificationPostService {
    @POST("api/v1/user/auth?token=YOUR_API_TOKEN")
    Call<CertificationPostModel> PostCertificationData(
            @Query("user_id") String userId,
            @Query("company_name") String companyName,
            @Query("name") String name,
            @Query("company_local") String companyLocal,
            @Query("company_address") String companyAddress,
            @Query("company_phone") String companyPhone,
            @Query("company_photo") String companyPhoto,
            @Query("idcard_photo") String idcardPhoto,
            @Query("photo") String photo
    );
}
