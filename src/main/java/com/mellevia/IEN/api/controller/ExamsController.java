/*
 * Retrofit interface for the exam tree and self-assessment lessons. Each method returns an
 * unexecuted Call whose result is wrapped in ListBaseResponse. The two tree lookups share the
 * ExamStage element type and differ only in endpoint.
 */
package com.mellevia.IEN.api.controller;

import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.ExamLessonSubject;
import com.mellevia.IEN.model.ExamStage;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExamsController {
    /**
     * Here parentId goes into the URL path. The other two methods send it as a parentId query
     * parameter.
     */
    @GET("api/Questions/SelfAssessments/{parentId}")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Call<ListBaseResponse<ExamLessonSubject>> getLessons(@Path("parentId") int parentId);

    @GET("api/lessons/getAllTreeChilds")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Call<ListBaseResponse<ExamStage>> getAllTreeChilds(@Query("parentId") int parentId);

    @GET("api/Tree/GetEducationTree")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Call<ListBaseResponse<ExamStage>> getEducationTree(@Query("parentId") int parentId);
}
