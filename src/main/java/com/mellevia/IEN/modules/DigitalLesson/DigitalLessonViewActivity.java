/*
 * Resolves a scanned lesson code to a lesson id, fetches that lesson's activities and shows the
 * lesson book page in a WebView. Control runs as a chain of asynchronous calls: AfterView calls
 * getLessonIDBy, a successful lookup calls getActivities, and its response or failure calls
 * loadBook. lessonId stays -1 until the lookup succeeds, and while it is -1 both button handlers
 * return early. title, filled by loadBook, is handed to the self-evaluation screen.
 */
package com.mellevia.IEN.modules.DigitalLesson;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.api.controller.PortalController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.LessonBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.LessonActivities;
import com.mellevia.IEN.model.LessonMappingBaseModel;
import com.mellevia.IEN.modules.DigitalLesson.LessonActivityes.LessonActivitiesListActivity_;
import com.mellevia.IEN.modules.exams.questions.QuestionsAnswerActivityV2_;
import com.mellevia.IEN.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DigitalLessonViewActivity extends BaseActivity {
    String lessonCode;
    protected TextView toolbar_title;
    WebView webView;
    LessonActivities lessonbook;
    /**
     * -1 means no lesson has been resolved yet, or the server reported that the code matched none.
     */
    int lessonId=-1;
    List<LessonActivities> lessonActivities = null;
    String title = "";
    void AfterView() {
        toolbar_title.setText("الدرس الرقمي");
        getLessonIDBy(lessonCode);
    }

    /**
     * The request body is built from the lessonCode field; the code parameter is not read, and
     * both hold the same value when called from AfterView.
     */
    private void getLessonIDBy(String code) {
        ShowProgress();
        JSONObject data = new JSONObject();
        try {
            data.put("LessonCode", lessonCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitHelper.getPortalRetrofit().create(PortalController.class)
                .GetLessonMappingIdByCode(Utils.getJsonRequestBody(data.toString()))
                .enqueue(new Callback<ObjectBaseResponse<LessonMappingBaseModel>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<LessonMappingBaseModel>> call, Response<ObjectBaseResponse<LessonMappingBaseModel>> response) {
                        // Progress is hidden before any checks so it closes on every outcome,
                        // including a body that fails the null checks, which ends silently with
                        // lessonId unchanged.
                        HideProgress();
                        Constants.ShowErrorMsgIfExist(response.errorBody());
                        if(response!=null && response.body()!= null && response.body().getContent() != null && response.body().getContent().getStatus() != null){
                            if (response.body().getContent().getStatus().isSuccess()){
                                lessonId = response.body().getContent().getLessonMappingId();
                                // A successful status carrying id -1 means the scan matched no
                                // lesson: an error toast is shown with a callback that runs the
                                // superclass back action, and getActivities is not called.
                                if(lessonId==-1)
                                {
                                    MainApplication.Toast("الصورة التي تم مسحها لا تمثل دررس رقمي ", SweetAlertDialog.ERROR_TYPE, new Runnable() {
                                        @Override
                                        public void run() {
                                            DigitalLessonViewActivity.super.onBackPressed();
                                        }
                                    });
                                    return;
                                }

                                getActivities();
                            }
                            else {
                                MainApplication.Toast(response.body().getContent().getStatus().getMessage());
                            }
                        }

                    }
                    @Override
                    public void onFailure(Call<ObjectBaseResponse<LessonMappingBaseModel>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        HideProgress();
                        MainApplication.ErrorToast();
                    }
                });
    }

    private void getActivities() {
        ShowProgress();
        JSONObject data = new JSONObject();
        try {
            data.put("Id", lessonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitHelper.getLmsRetrofit().create(LmsController.class)
                .findAllActivitiesByLessonId(Utils.getJsonRequestBody(data.toString()))
                .enqueue(new Callback<ObjectBaseResponse<LessonBaseModel>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<LessonBaseModel>> call, Response<ObjectBaseResponse<LessonBaseModel>> response) {
                        HideProgress();
                        Constants.ShowErrorMsgIfExist(response.errorBody());
                        if ((response != null && response.body() != null && response.body().getContent() != null)) {
                            // A failed status only shows a message, its own text or a generic
                            // error when that text is blank; the activities list is still read
                            // from the same content.
                            if (response.body().getContent().getStatus() != null && !response.body().getContent().getStatus().isSuccess()) {
                                if (!TextUtils.isEmpty(response.body().getContent().getStatus().getMessage())) {
                                    MainApplication.Toast(response.body().getContent().getStatus().getMessage());
                                } else {
                                    MainApplication.ErrorToast();
                                }
                            }
                            lessonActivities = response.body().getContent().getActivities();
                        }
                        // Falls back to an empty list so loadBook never receives null after a
                        // response.
                        if (lessonActivities == null) {
                            lessonActivities = new ArrayList<>();
                        }
                    // loadBook runs on every response, successful or not.
                    loadBook();
                    }
                    @Override
                    public void onFailure(Call<ObjectBaseResponse<LessonBaseModel>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        HideProgress();
                     // On failure lessonActivities keeps its previous value, null on first load,
                     // which loadBook accepts.
                     loadBook();
                    }
                });
    }


    void loadBook()
    {
        if(lessonActivities!=null&&!lessonActivities.isEmpty())

        {
            // There is no break, so the last activity whose type is "lessonbook" in any letter
            // case wins: for types [video, LessonBook, lessonbook] the third one is used, and
            // title comes from it.
            for (LessonActivities activity :lessonActivities) {
                if ("lessonbook".equalsIgnoreCase(activity.getAcType())) {
                    lessonbook = activity;
                    title = lessonbook.getTitle();
                }
            }

            String url = "";
            if (lessonbook != null) {
                url = lessonbook.getUrl();
            }

            // With no lesson book the url stays empty and the WebView is left unloaded.
            if(!url.isEmpty())
            {
                Utils.InitWebWithURl(this, webView, url);
            }
        }
    }

    protected void selfEvaluationBtn() {
        if (lessonId == -1) {
            return;
        }
        // lessonId is passed as text, so 42 becomes "42"; title is empty when no lesson book was
        // found.
        QuestionsAnswerActivityV2_.intent(this).LessonId(lessonId+"").lessonTitle(title).start();
    }

    protected void enrichmentBtn() {
        if (lessonId == -1) {
            return;
        }
        // Opens the activity list for the same lesson with the removeLessonBook flag set to true.
        LessonActivitiesListActivity_.intent(this).lessonId(lessonId).removeLessonBook(true).start();
    }
}
