/*
 * Shows the lessons of one course level in a pull-to-refresh list. AfterViews sets up the recycler
 * and adapter and starts the first load, and each swipe refresh repeats that load. loadData posts
 * the level's Id as a JSON body to the lesson lookup endpoint. On reply it replaces the adapter
 * items with the returned lessons, or with an empty list. The recycler field is cleared when the
 * view is destroyed, so both callbacks return early if a reply arrives after that.
 */
package com.mellevia.IEN.modules.Courses.Lesson;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.base.BaseFragment;
import com.mellevia.IEN.model.BaseResponse.LessonBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.Lesson;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonFragment
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * variables
     */
    SuperRecyclerView recycler;
    /**
     * Starts empty and is handed to the adapter when the list is set up.
     */
    List<Lesson> list_data;
    List<String> myLessons;
    /**
     * The course level whose lessons are shown; it is filled from the fragment's books argument
     * and read for its Id on each load.
     */
    CoursesLevel books;
    private DataAdapter adapter;

    /**
     * @after oncreateview()
     */
    public void AfterViews() {

        //recycler view initializations
        InitRecyclerView();


    }

    /**
     * init recycler view
     */
    @SuppressLint("WrongConstant")
    private void InitRecyclerView() {

        //recycler view set attributes
        recycler.getRecyclerView().setHasFixedSize(true);

        // A vertical list that is not reversed, with item animations turned off below.
        LinearLayoutManager lLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(lLayout);

        list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_lesson, list_data, recycler.getRecyclerView());

        recycler.setAdapter(adapter);

        recycler.showProgress();

        recycler.setRefreshListener(this);

        recycler.setRefreshingColorResources(R.color.colorAccent,

                R.color.colorAccent,

                R.color.colorAccent,

                R.color.colorAccent);

        loadData();

    }

    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is {"Id": <level id>}. If put fails, the error is only printed and
            // the request still goes out with the object as built.
            jsonObject.put("Id", books.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitHelper.getLmsRetrofit()
                .create(LmsController.class)
                .findAllLessonsBySubjectId(Utils.getJsonRequestBody(jsonObject.toString()))
                .enqueue(new Callback<ObjectBaseResponse<LessonBaseModel>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<LessonBaseModel>> call, Response<ObjectBaseResponse<LessonBaseModel>> response) {
                        if (recycler == null) {
                            return;
                        }
                        // A missing body or missing content gives null here, and null becomes an
                        // empty list. setItems therefore always gets a list, and a reply without
                        // content shows as no lessons rather than failing.
                        List<Lesson> models = null;
                        if (response.body() != null && response.body().getContent() != null) {
                            models = response.body().getContent().getLessons();
                        }
                        if (models == null) {
                            models = new ArrayList<>();
                        }
                        adapter.setItems(models);
                        if (recycler == null) {
                            return;
                        }
                        recycler.setAdapter(adapter);
                        if (!models.isEmpty()) {
                        } else {
                            recycler.hideProgress();
                        }
                        // The empty view is shown whenever the adapter holds no items after the
                        // update, for example when the level has zero lessons.
                        if (adapter.getItem().isEmpty()) {
                            recycler.getEmptyView().setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<LessonBaseModel>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        if (recycler == null) {
                            return;
                        }
                        // a refresh hid the list and started the spinner
                        recycler.showRecycler();
                        // Stops the refresh spinner; the empty view is shown when nothing was
                        // loaded before the failure.
                        recycler.setRefreshing(false);
                        if (adapter.getItem().isEmpty()) {
                            recycler.getEmptyView().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Shows progress only while the view exists. The request is sent either way, and its
        // callbacks check for a missing view.
        if (recycler != null)
            recycler.showProgress();
        loadData();
    }

}
