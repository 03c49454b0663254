/*
 * Lets the user create an exam for a child. Once the views are bound, it puts an InitLevels picker
 * at the top of ll_main and keeps the latest selected tree path in selectLesson. Each of the three
 * save buttons sets requestType and runs CheckRequest. CheckRequest validates the title and the
 * path, builds a JSON body and posts it to one of two LmsController endpoints. On success a toast
 * is shown, and its completion callback finishes the activity with RESULT_OK, adding the created
 * exam as an extra only for the save-and-show choice.
 */
package com.mellevia.IEN.modules.exams.ChildExam.AddExamToChild;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.Children;
import com.mellevia.IEN.model.ExamsList;
import com.mellevia.IEN.model.Tree;
import com.mellevia.IEN.modules.exams.ChildExam.AddExamToChild.SelectLevels.InitLevels;
import com.mellevia.IEN.modules.exams.ChildExam.AddExamToChild.SelectLevels.onLessonChange;
import com.mellevia.IEN.utils.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_add_exam_to_child)
public class AddExamToChildActivity extends BaseActivity {
    @ViewById
    protected EditText et_name;
    @Extra
    Children children;
    @ViewById
    protected TextView toolbar_title;
    @ViewById
    LinearLayout  ll_main;



    InitLevels initLevels;
    /**
     * Set only through the InitLevels listener and null until the user picks something;
     * CheckRequest rejects null or empty. The last element is the deepest selected node.
     */
    List<Tree> selectLesson;
    @AfterViews
    protected void AfterViews() {
        toolbar_title.setText("إضافة اختبار");
        // Inflated with no parent, then added at index 0 so the level picker sits above whatever
        // ll_main already holds from the layout.
        initLevels = (InitLevels) mLayoutInflater.inflate(R.layout.view_init_level, null);
        initLevels.setLisener(new onLessonChange() {
            @Override
            public void onLessonIdChange(List<Tree> list) {
                selectLesson = list;
            }
        });
        // With no children extra, the picker is seeded with "-1", the same fallback later sent as
        // studentId.
        initLevels.InitSpinnerData(children != null ? children.getId(): "-1");
        ll_main.addView(initLevels, 0);

    }

    /**
     * Holds the exam returned by the last successful request; read inside the toast callback.
     */
    ExamsList examsList ;
    /**
     * Read again when the response arrives, so the value at that moment decides the toast text and
     * whether the exam is returned.
     */
    int requestType = 0; // 0 = حفظ 1 = حفظ و عرض 2 = حفظ و ارسال

    @Click
    protected void save() {
        requestType = 0;
        CheckRequest();
    }

    @Click
    protected void save_and_show() {
        requestType = 1;
        CheckRequest();
    }

    @Click
    protected void save_and_send() {
        requestType = 2;
        CheckRequest();
    }

    @Click
    protected void cancel() {
        // Leaves without calling setResult, unlike the success path.
        super.onBackPressed();
    }


    private void CheckRequest() {
        // Validation stops at the first failure: an empty or whitespace-only title gets an inline
        // error and no request is sent, while the title itself is sent untrimmed.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            et_name.setError("لا يمكن ترك حقل اسم الاختبار فارغًا");
            return;
        }

        if (selectLesson == null || selectLesson.isEmpty()) {
            MainApplication.Toast("لا يمكن ترك حقل التسلسل التعليمي بدون اختيار");
            return;
        }
        // Progress is shown before the body is built; both the response and failure branches hide
        // it.
        ShowProgress();
        JsonObject body = new JsonObject();
        Tree tree = selectLesson.get(selectLesson.size() - 1);
        // Parent of the last node, or a placeholder with id -1 when only one node is selected.
        Tree subject = selectLesson.size() > 1 ? selectLesson.get(selectLesson.size() - 2) : new Tree(-1, "");
        try {
            // For a path [level, subject, lesson], treeId is the subject id and lessonId the
            // lesson id; if the last node is not a lesson, treeId is that node and lessonId is
            // null. A lone lesson node yields treeId -1.
            body.addProperty("treeId", tree.isLesson() ? subject.getId() : tree.getId());
            body.addProperty("lessonId", tree.isLesson() ? tree.getId() : null);
            body.addProperty("isLesson",tree.isLesson());
            body.addProperty("studentId", children != null ? children.getId() : "-1");
            body.addProperty("title", et_name.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Callback<ObjectBaseResponse<ExamsList>> callback = new Callback<ObjectBaseResponse<ExamsList>>() {
            @Override
            public void onResponse(Call<ObjectBaseResponse<ExamsList>> call, Response<ObjectBaseResponse<ExamsList>> response) {
                HideProgress();
                // Called before the success check; Retrofit leaves errorBody null on success, and
                // the returned flag only matters below, where it suppresses the generic error
                // toast.
                boolean ErrorHandled = Constants.ShowErrorMsgIfExist(response.errorBody());
                // A successful status with an empty body falls through to the error handling.
                if (response.isSuccessful() && response.body() != null) {
                    examsList = response.body().getContent();
                    // Navigation waits for the toast's Runnable, so the activity stays open until
                    // it fires.
                    MainApplication.Toast(requestType == 2 ? "تم انشاء الاختبار و ارساله بنجاح" : "تم إنشاء الاختبار بنجاح", SweetAlertDialog.SUCCESS_TYPE, new Runnable() {
                        @Override
                        public void run() {
                            if (requestType == 1){
                                SendOKDoneAdd(examsList);
                            }else {
                                SendOKDoneAdd();
                            }
                        }
                    });
                    return;
                }
                if(!ErrorHandled)
                    MainApplication.ErrorToast();
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<ExamsList>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                HideProgress();
                MainApplication.ErrorToast();
            }
        };


        // Save-and-send uses addSendStudentExam; save and save-and-show share addStudentExam and
        // differ only after the response.
        if(requestType == 2){
            RetrofitHelper.getLmsRetrofit().create(LmsController.class).addSendStudentExam(Utils.getJsonRequestBody(body.toString())).enqueue(callback);
        }else {
            RetrofitHelper.getLmsRetrofit().create(LmsController.class).addStudentExam(Utils.getJsonRequestBody(body.toString())).enqueue(callback);

        }


    }

    /**
     * Always finishes with RESULT_OK; the ExamObject extra is added only for a non-null exam, and
     * an exception while adding it is swallowed so the activity still finishes.
     */
    private void SendOKDoneAdd(ExamsList object) {
        Intent intent = new Intent();
        try {
            if (object != null)
                intent.putExtra("ExamObject", object);

        } catch (Exception e) { }
        setResult(RESULT_OK, intent);
        finish();
    }
    private void SendOKDoneAdd() {
      SendOKDoneAdd(null);
    }

}
