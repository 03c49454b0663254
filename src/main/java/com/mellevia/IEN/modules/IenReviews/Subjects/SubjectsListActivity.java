/*
 * Shows all subjects in a three-column grid and lets the user pull to refresh. AfterViews, which
 * runs once the views are bound, sets the title, builds the list and marks the reviews tab.
 * InitRecyclerView starts the first load, and each loadData call fetches the full list
 * asynchronously and replaces the adapter's items when the response arrives.
 */
package com.mellevia.IEN.modules.IenReviews.Subjects;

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
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.Subject;
import com.mellevia.IEN.modules.Home.HomeTabView;
import com.mellevia.IEN.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsListActivity
        extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shares list_data with the grid; loadData replaces its items through setItems.
     */
    private DataAdapter adapter;
    int Page_num = 1;
    boolean isFirstPage = true;
    public HomeTabView homeTabView;
    public View paddingView;
    public SuperRecyclerView recycler;
    protected TextView toolbar_title;
    List<Subject> list_data;

    protected void AfterViews() {
        toolbar_title.setText("مراجعات عين");

        InitRecyclerView();
        homeTabView.SetCurrenView(HomeTabView.HomeTab.IEN_REVIEWS);
    }


    private void InitRecyclerView() {
        // The grid uses three spans per row. Item animations are turned off, and the size is
        // declared fixed so content updates don't make the RecyclerView re-measure itself.
        recycler.getRecyclerView().setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(layoutManager);


        list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_subject_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        // The progress indicator shows until a response arrives, and the refresh listener makes a
        // swipe call onRefresh.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent);
        loadData();
    }

    private void loadData() {
        PortalController controller = RetrofitHelper.getPortalRetrofit().create(PortalController.class);
        Call<ListBaseResponse<Subject>> call = controller.GetAllSubjects();
        call.enqueue(new Callback<ListBaseResponse<Subject>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<Subject>> call, Response<ListBaseResponse<Subject>> response) {

                // An error body is passed on for display, but processing continues, so the list
                // still ends up set, empty when there is no body.
                Constants.ShowErrorMsgIfExist(response.errorBody());

                List<Subject> list = null;
                if (response.body() != null) {
                    list = response.body().getContent();
                }

                // A missing body or null content becomes an empty list. For example, a failed call
                // with a null body reaches the empty-view check below with zero items.
                if (list == null) list = new ArrayList<>();
                adapter.setItems(list);
                //Update Adapter Data Items
                recycler.setAdapter(adapter);

                // Progress is hidden here only for an empty result; the empty view then appears
                // when the adapter also has no items.
                if (list.isEmpty())
                    recycler.hideProgress();

                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call<ListBaseResponse<Subject>> call, Throwable t) {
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
        isFirstPage = true;
        Page_num = 1;
        if (recycler != null)
            recycler.showProgress();
        loadData();
    }


}
