/*
 * Builds a Retrofit proxy for any of the app's service interfaces. Every proxy shares one OkHttp
 * client, whose interceptor turns non-2xx replies into IOExceptions, and decodes JSON bodies with
 * Jackson. The base URL is looked up each time a proxy is made, so setting the property changes
 * only proxies created afterwards.
 */
package com.evrador.android.antmarket.api;

import com.evrador.android.antmarket.api.service.AboutServie;
import com.evrador.android.antmarket.api.service.CertificationPostService;
import com.evrador.android.antmarket.api.service.CertificationService;
import com.evrador.android.antmarket.api.service.ChatDataServie;
import com.evrador.android.antmarket.api.service.ChatDetailsServie;
import com.evrador.android.antmarket.api.service.ChatListDeleteServie;
import com.evrador.android.antmarket.api.service.ChatListServie;
import com.evrador.android.antmarket.api.service.DataModifyService;
import com.evrador.android.antmarket.api.service.ForgetPasswordService;
import com.evrador.android.antmarket.api.service.LoginService;
import com.evrador.android.antmarket.api.service.PhotoPostService;
import com.evrador.android.antmarket.api.service.PhotoService;
import com.evrador.android.antmarket.api.service.PostChatDataServie;
import com.evrador.android.antmarket.api.service.PostImageService;
import com.evrador.android.antmarket.api.service.RegisterService;
import com.evrador.android.antmarket.api.service.SMSServie;
import com.evrador.android.antmarket.api.service.SearchServie;
import com.evrador.android.antmarket.api.service.UserDataService;
import com.evrador.android.antmarket.api.service.WXServie;
import com.evrador.android.antmarket.api.service.WithdrawalServie;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Makes the Retrofit services of the app's server. The server's address is the system property
 * antmarket.server, read on each use.
 */
public class ApiService {

    /**
     * Name of the system property, not the address itself; server() falls back to a built-in
     * address when it is unset.
     */
    public static final String SERVER = "antmarket.server";

    /**
     * Turns an HTTP error status into a failure, so each callback's onFailure handles it and its
     * onResponse always gets a body.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // Sends the request and returns once the status and headers have arrived.
            okhttp3.Response response = chain.proceed(chain.request());
            if (!response.isSuccessful()) {
                // Closing the unread body releases the pooled connection; code and message stay
                // readable after the close, so a 404 whose message is Not Found yields "HTTP 404
                // Not Found".
                response.close();
                // Retrofit hands this IOException to onFailure for enqueued calls, or throws it
                // from execute.
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return response;
        }
    }).build();

    /**
     * The server's base URL, ending with a slash.
     */
    public static String server() {
        // Retrofit rejects a base URL that does not end in a slash, so a property value without
        // one makes create throw; relative paths such as api/v1/user/login resolve beneath it.
        return System.getProperty(SERVER, "http://www.shop.example/");
    }

    /**
     * A new Retrofit is built on every call; only CLIENT is reused, which keeps one connection
     * pool and the error interceptor for all services.
     */
    private static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(server())
                .client(CLIENT)
                .addConverterFactory(JacksonConverterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Each factory below only forwards its interface class to create; none caches the result, so
     * callers holding a proxy keep the address it was built with.
     */
    public static LoginService createLognService() {
        return create(LoginService.class);
    }

    public static RegisterService createRegisterService() {
        return create(RegisterService.class);
    }

    public static SMSServie carestSMSServie() {
        return create(SMSServie.class);
    }

    public static ForgetPasswordService creatFrogetPasswordService() {
        return create(ForgetPasswordService.class);
    }

    public static UserDataService carestUserDataService() {
        return create(UserDataService.class);
    }

    public static DataModifyService carestDataModifyService() {
        return create(DataModifyService.class);
    }

    public static PostImageService carestPostImageService() {
        return create(PostImageService.class);
    }

    public static CertificationService carestCertificationService() {
        return create(CertificationService.class);
    }

    public static CertificationPostService carestCertificationPostService() {
        return create(CertificationPostService.class);
    }

    public static ChatDataServie carestChatDataServie() {
        return create(ChatDataServie.class);
    }

    public static PostChatDataServie carestPostChatDataServie() {
        return create(PostChatDataServie.class);
    }

    public static ChatDetailsServie carestChatDetailsServie() {
        return create(ChatDetailsServie.class);
    }

    public static ChatListServie carestChatListServie() {
        return create(ChatListServie.class);
    }

    public static ChatListDeleteServie carestChatListDeleteServie() {
        return create(ChatListDeleteServie.class);
    }

    public static PhotoService careatPhotoService() {
        return create(PhotoService.class);
    }

    public static PhotoPostService careatPhotoPostService() {
        return create(PhotoPostService.class);
    }

    public static SearchServie carestSearchServie() {
        return create(SearchServie.class);
    }

    public static AboutServie carestAboutServie() {
        return create(AboutServie.class);
    }

    public static WithdrawalServie carestWithdrawalServie() {
        return create(WithdrawalServie.class);
    }

    public static WXServie carestWXServie() {
        return create(WXServie.class);
    }
}
