/*
 * Shows the lesson plans returned by the portal service in a two-column, pull-to-refresh grid.
 * Once the views are bound, AfterViews sets the title, highlights the lesson-plan tab and calls
 * InitRecyclerView, which builds the adapter over an empty list and starts the first loadData.
 * loadData enqueues a single request. Its success callback replaces the adapter's items, and its
 * failure callback restores the list and shows the empty view when nothing is loaded. onRefresh
 * re-runs the same argument-less request, so each load replaces the whole list.
 */
package com.mellevia.IEN.modules.LessonPlan;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.PortalController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.LessonBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.LessonPlan;
import com.mellevia.IEN.modules.Home.HomeTabView;
import com.mellevia.IEN.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonPlanListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created empty in InitRecyclerView just before the adapter is built on it.
     */
    List<LessonPlan> list_data;
    int Page_num = 1;
    boolean isFirstPage = true;
    private DataAdapter adapter;

    public SuperRecyclerView recycler;

    public HomeTabView homeTabView;
    public View paddingView;


    protected TextView toolbar_title;
    /**
     * Filled from intent extras by the subclass before AfterViews runs, and left null when the
     * extra is absent.
     */
    CoursesLevel parentLevels;
    ArrayList<CoursesLevel> coursesLevels;


    /**
     * Runs after view binding and uses toolbar_title, recycler and homeTabView without null
     * checks, so each must be present in the layout.
     */
    protected void AfterViews() {
        toolbar_title.setText("\u062e\u0637\u0640\u0637 \u0627\u0644\u062f\u0631\u0648\u0633");
        // A passed parent level overrides the fixed default title with its own title.
        if (parentLevels != null)
            toolbar_title.setText(parentLevels.getTitle());

        InitRecyclerView();
        homeTabView.SetCurrenView(HomeTabView.HomeTab.LESSON_PLANS);
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        // Two spans per row, so each lesson plan cell takes half the width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(layoutManager);
        list_data = new ArrayList<>();
        // The raw ArrayList cast holds only because list_data was just created as an ArrayList.
        adapter = new DataAdapter(R.layout.row_lesson_plan_list, (ArrayList) list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        // The spinner goes up before the first request so it covers the initial load.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        loadData();
    }


    private void loadData() {
        RetrofitHelper.getPortalRetrofit().create(PortalController.class)
                .GetLessonPlanContents().enqueue(new Callback<ObjectBaseResponse<LessonBaseModel>>() {
            @Override
            public void onResponse(Call<ObjectBaseResponse<LessonBaseModel>> call, Response<ObjectBaseResponse<LessonBaseModel>> response) {
                // Any error body is reported first. On a non-2xx reply Retrofit's body() is null,
                // so lessonPlans stays null and ends up as an empty list.
                Constants.ShowErrorMsgIfExist(response.errorBody());
                List<LessonPlan> lessonPlans =null;
                if (response.body() != null && response.body().getContent() != null){
                    // A failed status shows the server message, or a generic error toast when the
                    // message is empty. The lessonplans are still read afterwards, so any items
                    // sent with a failed status are still displayed.
                    if (response.body().getContent().getStatus() != null && !response.body().getContent().getStatus().isSuccess()) {
                        if (!TextUtils.isEmpty(response.body().getContent().getStatus().getMessage()))
                            MainApplication.Toast(response.body().getContent().getStatus().getMessage());
                        else
                            MainApplication.ErrorToast();
                    }
                    lessonPlans = response.body().getContent().getLessonplans();
                }
                // Every path that yields null is turned into an empty list, so setItems and
                // isEmpty never see null.
                if(lessonPlans == null)
                    lessonPlans = new ArrayList<>();

                adapter.setItems(lessonPlans);
                recycler.setAdapter(adapter);
                // Example: a reply with zero plans hides the progress view, and because the
                // adapter is then empty, the empty view is shown.
                if (lessonPlans.isEmpty())
                    recycler.hideProgress();
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);

            }
            @Override
            public void onFailure(Call<ObjectBaseResponse<LessonBaseModel>> call, Throwable t) {
                // Reached on network or conversion failure, with no response object.
                Log.d("TAG", "onFailure : " + t.getMessage());
                // a refresh hid the list and started the spinner
                recycler.showRecycler();
                // Stops the pull-to-refresh indicator. The adapter keeps its previous items, so
                // the empty view appears only if nothing was loaded before.
                recycler.setRefreshing(false);
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Repeats the full request rather than fetching anything incremental.
        Page_num = 1;
        isFirstPage = true;
        if (recycler != null)
            recycler.showProgress();
        loadData();
    }

    @Override
    protected void toolbar_back() {
        super.onBackPressed();
    }

}
