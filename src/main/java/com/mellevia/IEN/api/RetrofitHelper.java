package com.mellevia.IEN.api;

import android.content.pm.ApplicationInfo;

import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitHelper {


    private static Retrofit retrofit_LMS_URL;
    private static Retrofit retrofit_AUTH_URL;
    private static Retrofit retrofit_PORTAL_URL;
    private static Retrofit retrofit_Gson_LMS_URL;


    public static Retrofit getLmsRetrofit() {
        return getRetrofit(RequestType.LMS_URL);
    }

    public static Retrofit getGsonLmsRetrofit() {
        return getGsonRetrofit(RequestType.LMS_URL);
    }


    public static Retrofit getAuthRetrofit() {
        return getRetrofit(RequestType.AUTH_URL);
    }

    public static Retrofit getPortalRetrofit() {
        return getRetrofit(RequestType.PORTAL_URL);
    }

    private static Retrofit getRetrofit(RequestType type) {

        try {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);

            builder.interceptors().add(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    return new HeaderInterceptor().intercept(chain);
                }
            });


            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // requests and answers (passwords, tokens) go to the log in debuggable builds only
            interceptor.setLevel((MainApplication.sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient client = builder.addInterceptor(interceptor).build();


            if (type == RequestType.LMS_URL) {
                if (retrofit_LMS_URL == null) {
                    retrofit_LMS_URL = new Retrofit.Builder()
                            .baseUrl(Constants.BASE_LMS_URL)
                            .client(client)
                            .addConverterFactory(JacksonConverterFactory.create())
                            .build();
                }
                return retrofit_LMS_URL;

            } else if (type == RequestType.AUTH_URL) {
                if (retrofit_AUTH_URL == null) {
                    retrofit_AUTH_URL = new Retrofit.Builder()
                            .baseUrl(Constants.BASE_AUTH_URL)
                            .client(client)
                            .addConverterFactory(JacksonConverterFactory.create())
                            .build();
                }
                return retrofit_AUTH_URL;

            } else {
                if (retrofit_PORTAL_URL == null) {
                    retrofit_PORTAL_URL = new Retrofit.Builder()
                            .baseUrl(Constants.BASE_PORTAL_URL)
                            .client(client)
                            .addConverterFactory(JacksonConverterFactory.create())
                            .build();
                }
                return retrofit_PORTAL_URL;

            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }


    }

    private static Retrofit getGsonRetrofit(RequestType type) {

        try {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);

            builder.interceptors().add(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    return new HeaderInterceptor().intercept(chain);
                }
            });


            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // requests and answers (passwords, tokens) go to the log in debuggable builds only
            interceptor.setLevel((MainApplication.sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient client = builder.addInterceptor(interceptor).build();


            if (type == RequestType.LMS_URL) {
                if (retrofit_Gson_LMS_URL == null) {
                    retrofit_Gson_LMS_URL = new Retrofit.Builder()
                            .baseUrl(Constants.BASE_LMS_URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
                return retrofit_Gson_LMS_URL;

            } else {
                return null;
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }


    }

    public enum RequestType {
        LMS_URL("LMS_URL"),
        AUTH_URL("AUTH_URL"),
        PORTAL_URL("PORTAL_URL"),
        BOOK_URL("BOOK_URL");



        private String mValue;


        RequestType(String value) {
            mValue = value;
        }


        public String getValue() {
            return mValue;
        }


        static RequestType mapIntToValue(final String stringValue) {
            for (RequestType value : RequestType.values()) {
                if (value.getValue().equals(stringValue)) {
                    return value;
                }
            }
            return getDefault();
        }


        static RequestType getDefault() {
            return LMS_URL;
        }
    }


}
