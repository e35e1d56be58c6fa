/*
 * Searches tasks by city and keyword one page at a time; a null city or keyword is omitted from
 * the query.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.SearchModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchServie {
    @POST("api/v1/task/search?token=YOUR_API_TOKEN")
    Call<SearchModel> getSearchData(
            @Query("city") String city,
            @Query("keyword") String keyword,
            @Query("page") int page
    );
}
