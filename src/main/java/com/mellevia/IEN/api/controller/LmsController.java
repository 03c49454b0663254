/*
 * Retrofit interface for learning-content and student-exam endpoints; each method returns an
 * unexecuted Call that the caller enqueues or executes. Single payloads come wrapped in
 * ObjectBaseResponse and lists in ListBaseResponse. The exceptions are DataBaseResponse for
 * sending and deleting an exam, and the bare Settings object. Favorites, courses, books, guides
 * and exam lists take their filters as a query map. Creating, sending, verifying and deleting
 * exams post JSON bodies that the caller serializes.
 */
package com.mellevia.IEN.api.controller;

import com.mellevia.IEN.model.BaseResponse.BookFilesBaseModel;
import com.mellevia.IEN.model.BaseResponse.DataBaseResponse;
import com.mellevia.IEN.model.BaseResponse.ExamListBaseModel;
import com.mellevia.IEN.model.BaseResponse.FavoriteBaseModel;
import com.mellevia.IEN.model.BaseResponse.LessonBaseModel;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.ExamsList;
import com.mellevia.IEN.model.Files;
import com.mellevia.IEN.model.LessonActivities;
import com.mellevia.IEN.model.Settings;
import com.mellevia.IEN.model.SubjectLesson;
import com.mellevia.IEN.model.Tree;
import com.mellevia.IEN.model.VerifyExamResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LmsController {
    /**
     * The body is a caller-serialized JSON RequestBody sent as is; the lessons-by-subject call
     * below uses the same request and response shape.
     */
    @POST("api/FindAllActivitiesByLessonId")
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<ObjectBaseResponse<LessonBaseModel>> findAllActivitiesByLessonId(@Body RequestBody body);


    @POST("api/PublicFindAllLessonsBySubjectId")
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<ObjectBaseResponse<LessonBaseModel>> findAllLessonsBySubjectId(@Body RequestBody body);

    /**
     * Favorites
     **/
    @GET("api/Favorite")
    Call<ObjectBaseResponse<FavoriteBaseModel>> getFavorite(@QueryMap Map<String, String> map);

    /**
     * MyCourses
     **/
    @GET("api/MyCourses")
    Call<ObjectBaseResponse<BookFilesBaseModel>> getMyCourses(@QueryMap Map<String, String> map);

    /**
     * MyBooks
     **/
    @GET("api/SubjectBooks")
    Call<ObjectBaseResponse<BookFilesBaseModel>> getSubjectBooks(@QueryMap Map<String, String> map);

    /**
     * MyTeacherGuides
     **/
    @GET("api/TeacherGuides")
    Call<ObjectBaseResponse<BookFilesBaseModel>> getTeacherGuides(@QueryMap Map<String, String> map);

    /**
     * The id is substituted into the path, unlike the query-based id of GetActivityById.
     */
    @GET("api/TeacherGuides/{id}")
    Call<ObjectBaseResponse<Files>> GetTeacherGuidesById(@Path("id") int id);

    /**
     * Activity
     **/
    @GET("api/Activity/GetActivityById")
    Call<ObjectBaseResponse<LessonActivities>> GetActivityById(@Query("id") int id);

    /**
     * Exams
     **/
    @GET("api/tree/AllChildren")
    Call<ListBaseResponse<CoursesLevel>> getCoursesLevelByParentId(@Query("parentId") int parentId);

    @GET("api/lessons")
    Call<ListBaseResponse<SubjectLesson>> getLessonBySubjectId(@Query("treeId") int treeId);

    /**
     * Both exam-creation calls post a JSON body and return the created ExamsList wrapped in
     * ObjectBaseResponse.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("api/studentExam/addStudentExam")
    Call<ObjectBaseResponse<ExamsList>> addStudentExam(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("api/studentExam/AddSendStudentExam")
    Call<ObjectBaseResponse<ExamsList>> addSendStudentExam(@Body RequestBody body);

    /**
     * Each map entry becomes one query parameter; Retrofit rejects null keys or values when the
     * request is built.
     */
    @GET("api/studentExam/List")
    Call<ObjectBaseResponse<ExamListBaseModel>> getStudentExamList(@QueryMap Map<String, String> map);

    /**
     * The Java parameter is named parentId, but it is sent as the studentId query key.
     */
    @GET("api/studentExam/loadChilds")
    Call<ListBaseResponse<Tree>> loadChilds(@Query("studentId") String parentId);

    @GET("api/studentExam/GetAllChilds")
    Call<ListBaseResponse<Tree>> GetAllChilds(@Query("parentId") String parentId);

    /**
     * The path has no api/ prefix, and the Settings payload is returned unwrapped.
     */
    @GET("Home/GetMobileSettings")
    Call<Settings> GetMobileSettings();

    /**
     * isLesson is sent as a true/false query value next to treeId.
     */
    @GET("api/studentExam/getLessons")
    Call<ListBaseResponse<Tree>> getLessons(@Query("isLesson") boolean isLesson, @Query("treeId") String treeId);

    /**
     * The exam id travels in the query string while the answers travel in the JSON body.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("api/studentExam/sendStudentExam")
    Call<DataBaseResponse> sendStudentExam(@Query("id") String id, @Body RequestBody body);

    @GET("api/studentExam/GetStudentExamQusetions")
    Call<ObjectBaseResponse<ExamListBaseModel>> GetStudentExamQusetions(@Query("studentExamId") String id);

    /**
     * The Results payload is the same type that VerifyExamListener delivers on success.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("api/studentExam/VerifyStudentExam")
    Call<ObjectBaseResponse<VerifyExamResponse.Results>> VerifyStudentExam(@Query("studentExamId") String id, @Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("api/studentExam/DeleteStudentExam")
    Call<DataBaseResponse> DeleteStudentExam(@Query("id") String id, @Body RequestBody body);

}
