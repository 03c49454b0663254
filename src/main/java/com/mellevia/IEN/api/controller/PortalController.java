/*
 * Retrofit interface for portal content: dashboard, subjects and reviews, lesson plans, paged
 * articles, lesson mapping lookup by code, and the contact form. POST methods take a
 * caller-serialized JSON RequestBody, and GET methods take at most one query value. Responses are
 * wrapped in ObjectBaseResponse or ListBaseResponse, except contactUs, which returns a bare
 * ContactUsModel.
 */
package com.mellevia.IEN.api.controller;

import com.mellevia.IEN.api.ContactUsModel;
import com.mellevia.IEN.model.BaseResponse.HomeDashboardBaseModel;
import com.mellevia.IEN.model.BaseResponse.LessonBaseModel;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.BaseResponse.MediaContentsBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.LessonMappingBaseModel;
import com.mellevia.IEN.model.Subject;
import com.mellevia.IEN.model.SubjectReview;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PortalController {
    /**
     * Home
     **/
    @POST("api/Portal/GetAllDashboardContents")
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<ObjectBaseResponse<HomeDashboardBaseModel>> GetAllDashboardContents(@Body RequestBody body);

    /**
     * Curriculum
     **/
    @GET("api/Portal/GetAllSubjects")
    Call<ListBaseResponse<Subject>> GetAllSubjects();

    /**
     * The query key is sent capitalized as SubjectId.
     */
    @GET("api/Portal/GetAllSubjectReviews")
    Call<ListBaseResponse<SubjectReview>> GetAllSubjectReviews(@Query("SubjectId")int SubjectId);

    /**
     * Takes no arguments, so the server decides which lesson plan content is returned.
     */
    @GET("api/Portal/GetLessonPlanContents")
    Call<ObjectBaseResponse<LessonBaseModel>> GetLessonPlanContents();

    /**
     * Articles
     **/
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("api/MediaContent/GetPagedMediaContents")
    Call<ObjectBaseResponse<MediaContentsBaseModel>> GetPagedMediaContents(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("api/Lessons/GetLessonMappingIdByCode")
    Call<ObjectBaseResponse<LessonMappingBaseModel>> GetLessonMappingIdByCode(@Body RequestBody body);

    /**
     * Contact
     **/
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("home/contactusmobile")
    Call<ContactUsModel> contactUs(@Body RequestBody body);

}
