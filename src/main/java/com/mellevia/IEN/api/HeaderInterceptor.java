package com.mellevia.IEN.api;

import android.text.TextUtils;

import com.mellevia.IEN.app.MainApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Sends the stored "<token_type> <access_token>" of the logged-in user with every Retrofit call
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("Accept", "application/json");
        String token = MainApplication.sMyPrefs.UserAccessToken().get();
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", token);
        }
        return chain.proceed(builder.build());
    }
}
