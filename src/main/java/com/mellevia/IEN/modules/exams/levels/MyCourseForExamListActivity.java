/*
 * Screen that lists the user's courses for exams. After the views are bound, AfterViews sets the
 * title, hides the home tabs, background image and padding view, and builds the recycler. The
 * recycler's DataAdapter over row_exam_subject_list starts with an empty list while a progress
 * indicator shows. loadData then requests the courses for the stored preference id through
 * LmsController. On success the returned list is sorted and handed to the adapter. A missing body
 * or a network failure hides the progress and reveals the empty view when the adapter holds
 * nothing.
 */
package com.mellevia.IEN.modules.exams.levels;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.BookFilesBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.modules.Home.HomeTabView;
import com.mellevia.IEN.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCourseForExamListActivity extends BaseActivity {


    protected TextView toolbar_title;
    protected ImageView toolbar_back;
    protected SuperRecyclerView recycler;
    protected View paddingView;
    protected ImageView imageBg;
    public HomeTabView homeTabView;
    private DataAdapter adapter;

    /**
     * Dereferences every view field, so it must run only after MyCourseForExamListActivity_ has
     * assigned them in onViewChanged.
     */
    protected void AfterViews() {
        toolbar_title.setText("مقرراتي");
        homeTabView.setVisibility(View.GONE);
        imageBg.setVisibility(View.GONE);
        paddingView.setVisibility(View.GONE);
        InitRecyclerView();
    }

    /**
     * Scales by the display density: 16 dp at density 2.0 gives 32.0 pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // With no item animator, the whole-list refresh through notifyDataSetChanged redraws rows
        // without change animations.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(mLayoutManager);
        examStageList = new ArrayList<>();

        // The adapter starts with the same list instance as examStageList; loadData later replaces
        // the field with the server's list and passes that to setItems.
        adapter = new DataAdapter(R.layout.row_exam_subject_list, examStageList, recycler.getRecyclerView());
        recycler.setAdapter(adapter);

        recycler.showProgress();
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

        loadData();

    }

    List<CoursesLevel> examStageList;

    private void loadData() {
        Map<String, String> options = new HashMap<>();
        options.put("skip", "0");
        // skip 0 with top 10000 asks for one large page, so a single call fills the list with no
        // paging.
        options.put("top", "10000");
        // The empty-string prefix turns the stored preference id into a String for the query map.
        options.put("pref", "" + MainApplication.sMyPrefs.UserPrefID().get());

        LmsController mgr = RetrofitHelper.getLmsRetrofit().create(LmsController.class);
        mgr.getMyCourses(options).enqueue(new Callback<ObjectBaseResponse<BookFilesBaseModel>>() {
            @Override
            public void onResponse(Call<ObjectBaseResponse<BookFilesBaseModel>> call, Response<ObjectBaseResponse<BookFilesBaseModel>> response) {
                // Any error body is reported first. The branches below then depend only on whether
                // a parsed body exists.
                Constants.ShowErrorMsgIfExist(response.errorBody());
                if (response.body() == null) {
                    recycler.hideProgress();
                    // The empty view is shown only when the adapter has no items, so rows already
                    // displayed stay visible.
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (response.body().getContent() != null) {
                    // When content is null, examStageList keeps the empty list from
                    // InitRecyclerView, so the sort and setItems below still run on an empty list.
                    examStageList = response.body().getContent().getCourses();
                }
                // Relies on CoursesLevel being Comparable; the order is whatever its compareTo
                // defines.
                Collections.sort(examStageList);
                adapter.setItems(examStageList);
                recycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<BookFilesBaseModel>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                recycler.hideProgress();
                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void toolbar_back() {
        // The toolbar back button behaves like the system back action.
        super.onBackPressed();
    }
}
