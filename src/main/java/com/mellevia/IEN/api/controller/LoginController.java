/*
 * Retrofit auth calls. Token posts every map entry as a form-urlencoded field and returns a
 * UserToken, while GetProfile fetches the current User.
 */
package com.mellevia.IEN.api.controller;

import com.mellevia.IEN.model.User;
import com.mellevia.IEN.model.UserToken;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LoginController {
    /**
     * Auth
     **/
    @FormUrlEncoded
    @POST("token")
    Call<UserToken> Token(@FieldMap Map<String, String> map);

    @GET("auth/profile")
    Call<User> GetProfile();

}
