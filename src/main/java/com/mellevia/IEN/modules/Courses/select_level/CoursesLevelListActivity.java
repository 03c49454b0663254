/*
 * Shows a list of course levels whose rows are CoursLevelListRow views, in one of two modes.
 * Without a parent level it fetches the children of level 5141 from the LMS API. With a parent, as
 * sent by a row tap, it shows the list that came with the intent and makes no request. AfterViews
 * sets the title, builds the recycler and calls loadData. Swipe-to-refresh always reloads from the
 * network through loadMainData, using the parent's id when there is one.
 */
package com.mellevia.IEN.modules.Courses.select_level;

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
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.modules.Home.HomeTabView;
import com.mellevia.IEN.modules.Home.HomeTabView.HomeTab;
import com.mellevia.IEN.recyclerview.DataAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@EActivity(R.layout.activity_course_level_list)
public class CoursesLevelListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Chooses between the two default titles and, only when there is no parent, whether the home
     * tab bar and its padding are shown.
     */
    @Extra
    boolean showTab = false;
    @Extra
    CoursesLevel parentLevels;
    /**
     * Read only when parentLevels is set; it then becomes the list's content as is.
     */
    @Extra
    ArrayList<CoursesLevel> coursesLevels;
    @ViewById
    public SuperRecyclerView recycler;
    private DataAdapter adapter;
    List<CoursesLevel> list_data;
    int Page_num = 1;
    boolean isFirstPage = true;
    @ViewById
    public HomeTabView homeTabView;
    @ViewById
    public View paddingView;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    @AfterViews
    protected void AfterViews() {
        // Either default title is overwritten by the parent's title when a parent is given.
        if (!showTab) {
            toolbar_title.setText("كافة المقررات الدراسية");
        } else {
            toolbar_title.setText("المقررات الدراسية");
        }

        if (parentLevels != null) {
            toolbar_title.setText(parentLevels.getTitle());
        }

        InitRecyclerView();
        homeTabView.SetCurrenView(HomeTab.COURSES);
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(CoursesLevelListActivity.this);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(llm);
        list_data = new ArrayList<>();
        // Rows use R.layout.row_course_level, the same layout CoursLevelListRow declares.
        adapter = new DataAdapter(R.layout.row_course_level, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

        // Must follow the adapter setup, because both branches of loadData call adapter.setItems.
        loadData();
    }

    private void loadMainData() {
        Retrofit retrofit = RetrofitHelper.getLmsRetrofit();
        // The 5141 fallback serves the top-level mode; a refresh with a parent uses that parent's
        // id instead.
        retrofit.create(LmsController.class).getCoursesLevelByParentId(parentLevels != null ? parentLevels.getId() : 5141).enqueue(new Callback<ListBaseResponse<CoursesLevel>>() {
            @Override
            public void onResponse(@NotNull Call<ListBaseResponse<CoursesLevel>> call, @NotNull Response<ListBaseResponse<CoursesLevel>> response) {
                // Unlike the row's click handler, an error message does not stop here; the list is
                // still replaced, with an empty one when there is no body.
                Constants.ShowErrorMsgIfExist(response.errorBody());

                List<CoursesLevel> list_data = response.body() != null ? response.body().getContent() : null;
                if (list_data == null) {
                    list_data = new ArrayList<>();
                }

                Collections.sort(list_data);
                adapter.setItems(list_data);
                recycler.setAdapter(adapter);
                // Progress is hidden explicitly only for an empty result, and the empty view is
                // then forced visible.
                if (list_data.isEmpty()) {
                    recycler.hideProgress();
                }
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(@NotNull Call<ListBaseResponse<CoursesLevel>> call, @NotNull Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                // a refresh hid the list and started the spinner
                recycler.showRecycler();
                recycler.setRefreshing(false);
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh starts again from the first page before reloading.
        Page_num = 1;
        isFirstPage = true;
        // get data via the api
        if (recycler != null)
            recycler.showProgress();
        loadMainData();
    }

    private void loadData() {
        if (parentLevels == null) {
            loadMainData();
            homeTabView.setVisibility(showTab ? View.VISIBLE : View.GONE);
            paddingView.setVisibility(showTab ? View.VISIBLE : View.GONE);
        } else {
            homeTabView.setVisibility(View.GONE);
            paddingView.setVisibility(View.GONE);

            // Preloaded mode: the intent's list goes straight in with no request, and progress is
            // hidden at once.
            adapter.setItems(coursesLevels);
            recycler.setAdapter(adapter);
            recycler.hideProgress();
            if (adapter.getItem().isEmpty())
                recycler.getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void toolbar_back() {
        super.onBackPressed();
    }
}
