/*
 * Uploads one file as the multipart part named file to upload/image, a path without the api/v1
 * prefix or a token query.
 */
package com.evrador.android.antmarket.api.service;

import com.evrador.android.antmarket.model.PostImageModel;

import java.io.File;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PostImageService {
    @Multipart
    @POST("upload/image")
    Call<PostImageModel> setPostImage(@Part("file") File file);
}
