/*
 * Shows the pages of one lesson. On view setup it reads the lesson id from the extra and posts it
 * as a JSON body to the LMS activities call. The reply is held in list_data and then split: an
 * item of type "lessonbook" loads in the web view, and every other item fills a horizontal list.
 * prepareActivitesAdapter runs on both success and failure, so the progress overlay shown before
 * the request is always hidden again. Tapping lesson_q opens the question screen for the same
 * lesson.
 */
package com.mellevia.IEN.modules.Courses.Lesson.LessonActivityes;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.LessonBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.Lesson;
import com.mellevia.IEN.model.LessonActivities;
import com.mellevia.IEN.modules.exams.questions.QuestionsAnswerActivityV2_;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_lesson_activvites)
public class LessonActivitiesActivity extends BaseActivity {

    /**
     * Stays null until a reply arrives; the callback and prepareActivitesAdapter both turn null
     * into an empty list before it is read.
     */
    List<LessonActivities> list_data = null;

    @ViewById
    TextView toolbar_title, no_data;
    @ViewById
    RecyclerView recycler;
    @ViewById
    WebView webView1;
    @ViewById
    LinearLayout lesson_q, progressView;
    @ViewById
    ProgressBar progress;
    @Extra
    Lesson lesson;
    /**
     * Left at 0 when no lesson extra was passed, so the request then sends Id 0.
     */
    int lessonID;

    @AfterViews
    protected void AfterViews() {
        toolbar_title.setText("صفحات الدرس");
        if (lesson != null)
            lessonID = lesson.getId();
        getActivities();
    }

    private void getActivities() {
        progressView.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is {"Id": lessonID}; the catch only logs, and the call is still
            // sent.
            jsonObject.put("Id", lessonID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitHelper.getLmsRetrofit().create(LmsController.class)
                .findAllActivitiesByLessonId(Utils.getJsonRequestBody(jsonObject.toString()))
                .enqueue(new Callback<ObjectBaseResponse<LessonBaseModel>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<LessonBaseModel>> call, Response<ObjectBaseResponse<LessonBaseModel>> response) {
                        // For a non-2xx reply Retrofit gives a null body, so list_data keeps its
                        // earlier value, or becomes empty on the first load.
                        Constants.ShowErrorMsgIfExist(response.errorBody());
                        if (response.body() != null && response.body().getContent() != null)
                            list_data = response.body().getContent().getActivities();
                        if (list_data == null)
                            list_data = new ArrayList<>();
                        prepareActivitesAdapter();
                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<LessonBaseModel>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        // No body is available here, so the adapter step works on whatever
                        // list_data already holds.
                        prepareActivitesAdapter();
                    }

                });
    }

    private void prepareActivitesAdapter() {
        progressView.setVisibility(View.GONE);
        // Needed because the failure path reaches this method without setting list_data.
        if (list_data == null)
            list_data = new ArrayList<>();
        // the lesson book goes to the web view, every other activity to the list
        List<LessonActivities> _list_data = new ArrayList<>();
        LessonActivities lessonBook = null;
        for (LessonActivities lessonActivities : list_data) {
            // The literal is on the left, so a null type goes to the list. If several items are
            // lesson books, the last one wins.
            if ("lessonbook".equalsIgnoreCase(lessonActivities.getAcType()))
                lessonBook = lessonActivities;
            else
                _list_data.add(lessonActivities);
        }
        // Three outcomes: nothing at all shows only no_data; a book with no other items hides just
        // the list; any list items hide no_data.
        if (_list_data.isEmpty() && lessonBook == null) {
            recycler.setVisibility(View.GONE);
            webView1.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        } else if (_list_data.isEmpty())
            recycler.setVisibility(View.GONE);
        else
            no_data.setVisibility(View.GONE);
        InitLessonBook(lessonBook);
        InitRecyclerView(_list_data);
    }

    private DataAdapter adapter;

    private void InitRecyclerView(List<LessonActivities> list) {
        recycler.setHasFixedSize(true);
        // The third argument reverses the layout, so the first activity sits at the end edge of
        // the horizontal list.
        final LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true);
        recycler.setItemAnimator(null);
        recycler.setLayoutManager(llm);
        // Each call builds a new adapter over the filtered list, without the lesson book.
        adapter = new DataAdapter(R.layout.row_lesson_activity, list, recycler);
        recycler.setAdapter(adapter);
    }

    private void InitLessonBook(LessonActivities lactivity) {
        if (lactivity == null) {
            return;
        }
        // Turns the activity's stored path into a full address against the LMS base before loading
        // it into the web view.
        final String url = Constants.GetFullPath(lactivity.getUrl(), RetrofitHelper.RequestType.LMS_URL);
        Utils.InitWebWithURl(this, webView1, url, progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the web view's resources once the activity is torn down.
        webView1.destroy();
    }

    @Click
    public void lesson_q(){
        // The lesson id is passed as a string, built by concatenation.
        QuestionsAnswerActivityV2_.intent(this).LessonId("" + lesson.getId()).lessonTitle(lesson.getTitle()).nextLessonId(lesson.getNextLessonId()).start();
    }
}
