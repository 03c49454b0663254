/*
 * Shows the activities of one lesson in a pull-to-refresh list. AfterViews sets the title and
 * builds the recycler, which then calls loadData, and onRefresh calls loadData again. loadData
 * posts the lesson id as JSON to the LMS service. Its asynchronous callback drops activities of
 * type lessonbook when removeLessonBook is set, then hands the result to the adapter. lessonId,
 * removeLessonBook, toolbar_title and recycler must all be assigned before AfterViews runs. On a
 * failed call the adapter keeps its earlier items, and the list and spinner are only reset.
 */
package com.mellevia.IEN.modules.DigitalLesson.LessonActivityes;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.LessonBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.LessonActivities;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonActivitiesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Lesson to fetch. It stays 0 if never assigned, and 0 is then sent as the Id.
     */
    int lessonId;
    /**
     * When true, activities whose type equals lessonbook, ignoring case, are left out of the list.
     */
    boolean removeLessonBook;
    protected TextView toolbar_title;
    public SuperRecyclerView recycler;
    List<CoursesLevel> list_data;
    private DataAdapter adapter;
    /**
     * Reset on refresh, but loadData reads neither field, so every load sends only the lesson id.
     */
    int Page_num = 1;
    boolean isFirstPage = true;


    protected void AfterViews() {
        toolbar_title.setText("الاثراءات");
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // With no item animator, rows replaced through setItems are redrawn without change
        // animations.
        recycler.getRecyclerView().setItemAnimator(null);

        recycler.getRecyclerView().setLayoutManager(llm);

        list_data = new ArrayList<>();
        // The raw cast drops the element type, so the adapter can later take LessonActivities even
        // though list_data is declared for another type.
        adapter = new DataAdapter(R.layout.row_lesson_list_activity, (ArrayList) list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);

        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

        // Called last so the adapter and refresh listener exist before the callback can use them.
        loadData();

    }

    private void loadData() {
        JSONObject object = new JSONObject();
        try {
            object.put("Id", lessonId);
        } catch (JSONException e) {
            // If put fails, the trace is printed and the request goes out without an Id.
            e.printStackTrace();
        }
        LmsController iEnApi = RetrofitHelper.getLmsRetrofit().create(LmsController.class);
        // enqueue runs the call in the background, and Retrofit delivers these callbacks on the
        // main thread, so they can touch views directly.
        iEnApi.findAllActivitiesByLessonId(Utils.getJsonRequestBody(object.toString())).enqueue(new Callback<ObjectBaseResponse<LessonBaseModel>>() {
            @Override
            public void onResponse(Call<ObjectBaseResponse<LessonBaseModel>> call, Response<ObjectBaseResponse<LessonBaseModel>> response) {

                // Error bodies are reported first. The body checks below still run, and a null
                // body ends in an empty list.
                Constants.ShowErrorMsgIfExist(response.errorBody());

                List<LessonActivities> items = null;
                if (response.body() != null && response.body().getContent() != null) {
                    // A failed status only shows a message: the server's text if present,
                    // otherwise a generic error. The activities in the same content are still
                    // listed.
                    if (response.body().getContent().getStatus() != null && !response.body().getContent().getStatus().isSuccess()) {
                        if (!TextUtils.isEmpty(response.body().getContent().getStatus().getMessage())) {
                            MainApplication.Toast(response.body().getContent().getStatus().getMessage());
                        } else {
                            MainApplication.ErrorToast();
                        }
                    }
                    List<LessonActivities> list = response.body().getContent().getActivities();
                    List<LessonActivities> lessonActivities = new ArrayList<>();
                    if (removeLessonBook) {
                        for (LessonActivities lessonActivity : list) {
                            // The literal comes first, so a null type counts as not lessonbook and
                            // is kept. Example: with types video, LessonBook and quiz and
                            // removeLessonBook set to true, the result is video and quiz.
                            if (!"lessonbook".equalsIgnoreCase(lessonActivity.getAcType())) {
                                lessonActivities.add(lessonActivity);
                            }
                        }
                    } else {
                        lessonActivities.addAll(list);
                    }
                    items = lessonActivities;
                }
                // No body or no content ends here, so setItems never receives null.
                if (items == null) {
                    items = new ArrayList<>();
                }
                adapter.setItems(items);
                recycler.setAdapter(adapter);

                if (items.isEmpty())
                    recycler.hideProgress();

                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<LessonBaseModel>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());

                // a refresh hid the list and started the spinner
                recycler.showRecycler();
                // Stops the swipe spinner started by the pull gesture.
                recycler.setRefreshing(false);

                // A failed refresh keeps the earlier rows, so the empty view appears only if there
                // were none.
                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }

            }
        });

    }


    @Override
    public void onRefresh() {
        Page_num = 1;
        isFirstPage = true;
        // The request is sent even when recycler is not yet bound.
        if (recycler != null)
            recycler.showProgress();

        loadData();

    }


}
