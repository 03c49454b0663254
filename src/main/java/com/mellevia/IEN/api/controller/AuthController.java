/*
 * Retrofit interface with one JSON POST call. It sends a request body that the caller builds and
 * returns the server's list of Children records.
 */
package com.mellevia.IEN.api.controller;

import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.Children;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthController {
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("api/Management/GetUserSons")
    Call<ListBaseResponse<Children>> GetUserSons(@Body RequestBody body);
}
