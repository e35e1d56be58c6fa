/*
 * Fetches the about reply; the token travels as a fixed query already written into the path.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.AboutModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AboutServie {
    @GET("api/v1/about?token=YOUR_API_TOKEN")
    Call<AboutModel> getAbout();
}
