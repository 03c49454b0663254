package com.mellevia.IEN.api;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellevia.IEN.api.controller.GetQuestionsListener;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.api.controller.VerifyAnswerListener;
import com.mellevia.IEN.api.controller.VerifyExamListener;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ExamListBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.ExamsAnswer;
import com.mellevia.IEN.model.MatchingQuestion;
import com.mellevia.IEN.model.QuestionsAnswerModelV2;
import com.mellevia.IEN.model.SelfAssesmentAnswer;
import com.mellevia.IEN.model.StudentExamAnswers;
import com.mellevia.IEN.model.VerifyAnswerModel;
import com.mellevia.IEN.model.VerifyExamResponse;
import com.mellevia.IEN.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class ExamsServices {

    public static final String TAG = "SERVICES";

    public static void GetQuestionsByUnitIds(final GetQuestionsListener getQuestionsListener, List<Integer> unitIds) {
        Activity context = null;
        if (getQuestionsListener instanceof Fragment) {
            context = ((Fragment) getQuestionsListener).getActivity();
        }
        if (getQuestionsListener instanceof Activity) {
            context = (Activity) getQuestionsListener;
        }

        try {
            JSONArray jsonArray = new JSONArray();
            for (Integer i : unitIds) {
                jsonArray.put((int) i);
            }
            String url = Constants.BASE_LMS_URL + Constants.EXAMS_GET_QUESTIONS_FOR_UNITS;
            JSONObject requestBody = new JSONObject();
            requestBody.put("Ids", jsonArray);
            final Activity finalContext = context;
            CustomJsonArrayResRequest request = new CustomJsonArrayResRequest(Request.Method.POST, url, requestBody,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                Type listType = new TypeToken<List<QuestionsAnswerModelV2.IenQuestion>>() {
                                }.getType();
                                List<QuestionsAnswerModelV2.IenQuestion> questions = new Gson()
                                        .fromJson(response.toString(), listType);


                                if (questions == null) {
                                    getQuestionsListener.getQuestionsListSuccess(new ArrayList<QuestionsAnswerModelV2.IenQuestion>());
                                } else {
                                    getQuestionsListener.getQuestionsListSuccess(questions);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getQuestionsListener.failed(new VolleyError(e));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    getQuestionsListener.failed(error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Utils.getHeadersMap(finalContext);
                }
            };
            BackEnd.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            BackEnd.getInstance(context).getRequestQueue().cancelAll(TAG);
        }
    }

    public static void GetQuestionsByLessonId(final GetQuestionsListener getQuestionsListener, String ids) {
        Activity context = null;
        if (getQuestionsListener instanceof Fragment) {
            context = ((Fragment) getQuestionsListener).getActivity();
        }
        if (getQuestionsListener instanceof Activity) {
            context = (Activity) getQuestionsListener;
        }

        try {
            String url = Constants.BASE_LMS_URL + Constants.EXAMS_GET_QUESTIONS_FOR_LESSON + ids;
            final Activity finalContext = context;
            CustomJsonArrayResRequest request = new CustomJsonArrayResRequest(Request.Method.GET, url,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                Type listType = new TypeToken<List<QuestionsAnswerModelV2.IenQuestion>>() {
                                }.getType();
                                List<QuestionsAnswerModelV2.IenQuestion> questions = new Gson()
                                        .fromJson(response.toString(), listType);


                                if (questions == null) {
                                    getQuestionsListener.getQuestionsListSuccess(new ArrayList<QuestionsAnswerModelV2.IenQuestion>());
                                } else {
                                    getQuestionsListener.getQuestionsListSuccess(questions);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getQuestionsListener.failed(new VolleyError(e));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    getQuestionsListener.failed(error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Utils.getHeadersMap(finalContext);
                }
            };
            BackEnd.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            BackEnd.getInstance(context).getRequestQueue().cancelAll(TAG);
        }

    }


    public static void VerifyAnswer(final VerifyAnswerListener verifyAnswerListener, SelfAssesmentAnswer SelfAssesmentAnswer, BaseActivity activity) {
        Activity context = (Activity) verifyAnswerListener;
        try {
            JSONObject parameteres = new JSONObject(new Gson().toJson(SelfAssesmentAnswer));
            String url = Constants.BASE_LMS_URL + Constants.EXAMS_VERIFY_ANSWER;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    url, parameteres,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Type type = new TypeToken<VerifyAnswerModel>() {
                                }.getType();
                                VerifyAnswerModel verifyAnswerModel = new Gson().fromJson(response.toString(), type);

                                verifyAnswerListener.verifyAnswerSuccess(verifyAnswerModel.isCorrect());
                            } catch (Exception e) {
                                e.printStackTrace();
                                verifyAnswerListener.failed(new VolleyError(e));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    verifyAnswerListener.failed(error);
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {


                    return Utils.getHeadersMap(context);
                }
            };
            BackEnd.getInstance(context).addToRequestQueue(request);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            BackEnd.getInstance(context).getRequestQueue().cancelAll(TAG);
        }
    }

    public static void GetStudentExamQusetions(final GetQuestionsListener getQuestionsListener, String Id, BaseActivity activity) {


        Call<ObjectBaseResponse<ExamListBaseModel>> call = RetrofitHelper.getGsonLmsRetrofit().create(LmsController.class).GetStudentExamQusetions(Id);
        call.enqueue(new Callback<ObjectBaseResponse<ExamListBaseModel>>() {
            @Override
            public void onResponse(Call<ObjectBaseResponse<ExamListBaseModel>> call, retrofit2.Response<ObjectBaseResponse<ExamListBaseModel>> response) {
                Constants.ShowErrorMsgIfExist(response.errorBody());
                List<QuestionsAnswerModelV2.IenQuestion> listResponse = response.body() != null && response.body().getContent() != null ? response.body().getContent().getItem() : null;


                if (listResponse == null) {
                    listResponse = new ArrayList<>();
                }


                getQuestionsListener.getQuestionsListSuccess(listResponse);
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<ExamListBaseModel>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());

                getQuestionsListener.failed(null);
            }

        });

    }


    public static void VerifyStudentExam(final VerifyExamListener verifyExamListener, List<SelfAssesmentAnswer> selfAssesmentAnswers, String ExamId) {

        List<ExamsAnswer> examsAnswers = new ArrayList<>();
        for (SelfAssesmentAnswer answer : selfAssesmentAnswers) {
            ExamsAnswer examsAnswer = new ExamsAnswer();
            examsAnswer.setId(answer.getQuestionId());
            examsAnswer.setQuestionTypeCode(answer.getQuestionTypeCode());
            if (answer.getQuestionTypeCode() != 3) {
                List<StudentExamAnswers> studentAnswers = new ArrayList<>();
                if (answer.getAnswers() != null && !answer.getAnswers().isEmpty())
                    for (Long answerId : answer.getAnswers()) {
                        studentAnswers.add(new StudentExamAnswers(answerId, "", answer.getQuestionTypeCode() != 6));
                    }
                if (answer.getAnswersTitles() != null && !answer.getAnswersTitles().isEmpty())
                    for (String answerTitle : answer.getAnswersTitles()) {
                        studentAnswers.add(new StudentExamAnswers(-1L, answerTitle, answer.getQuestionTypeCode() != 6));
                    }
                examsAnswer.setStudentExamAnswers(studentAnswers);
            } else {
                List<StudentExamAnswers> studentAnswers = new ArrayList<>();
                List<MatchingQuestion> matchingQuestions = new ArrayList<>();
                if (answer.getAnswers() != null && !answer.getAnswers().isEmpty()) {
                    // Even positions hold the matching questions, odd positions the chosen answers
                    for (int i = 0; i < answer.getAnswers().size(); i++) {
                        Long answerId = answer.getAnswers().get(i);
                        if (i % 2 != 0) {
                            studentAnswers.add(new StudentExamAnswers(answerId, "", answer.getQuestionTypeCode() != 6));
                        } else {
                            matchingQuestions.add(new MatchingQuestion(answerId, "", answer.getQuestionTypeCode() != 6));
                        }

                    }
                    examsAnswer.setStudentExamAnswers(studentAnswers);
                    examsAnswer.setMatchingQuestion(matchingQuestions);
                }
            }
            examsAnswers.add(examsAnswer);
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(new Gson().toJson(examsAnswers));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ObjectBaseResponse<VerifyExamResponse.Results>> call = RetrofitHelper.getGsonLmsRetrofit().create(LmsController.class)
                .VerifyStudentExam(ExamId
                        , Utils.getJsonRequestBody(jsonArray != null ? jsonArray.toString() : ""));
        call.enqueue(new Callback<ObjectBaseResponse<VerifyExamResponse.Results>>() {
            @Override
            public void onResponse(Call<ObjectBaseResponse<VerifyExamResponse.Results>> call, retrofit2.Response<ObjectBaseResponse<VerifyExamResponse.Results>> response) {

                Constants.ShowErrorMsgIfExist(response.errorBody());
                VerifyExamResponse.Results results = response.body() != null && response.body().getContent() != null ? response.body().getContent() : null;
                verifyExamListener.verifyExamSuccess(results);
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<VerifyExamResponse.Results>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());

                verifyExamListener.failed(null);
            }

        });


    }


}
