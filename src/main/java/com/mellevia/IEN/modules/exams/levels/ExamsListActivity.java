/*
 * Top-level exam screen that shows the children of the fixed root stage 5142 as a two-column grid,
 * sorted by ExamStage's natural order. AfterViews sets the toolbar title and the current tab and
 * builds the recycler, and loadData then fills the adapter asynchronously. On an error or failure,
 * the progress spinner is hidden and an empty view is shown if nothing is loaded yet. The showTab
 * flag must be set before AfterViews, because it decides whether the bottom tab bar and its
 * padding stay visible.
 */
package com.mellevia.IEN.modules.exams.levels;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.ExamsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.ExamStage;
import com.mellevia.IEN.modules.Home.HomeTabView;
import com.mellevia.IEN.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamsListActivity extends BaseActivity {



    private DataAdapter adapter;
    protected SuperRecyclerView recycler;

    protected ImageView toolbar_back,toolbar_menu;

    protected TextView toolbar_title;
    public HomeTabView homeTabView;

    public View paddingView;


    public ImageView imageBg;

    /**
     * InitRecyclerView resets this to an empty list, and a successful response replaces it.
     */
    ArrayList<ExamStage> all_levels;
    /**
     * Defaults to false, so the tab bar is hidden unless the launcher asks for it.
     */
    boolean showTab=false;

    protected void AfterViews() {
        toolbar_title.setText("اختبارات عين");
        imageBg.setVisibility(View.VISIBLE);
        InitRecyclerView();
        // Marks the exams tab as current even when the bar is about to be hidden.
        homeTabView.SetCurrenView(HomeTabView.HomeTab.IEN_TESTS);

        if(!showTab) {
            homeTabView.setVisibility(View.GONE);
            paddingView.setVisibility(View.GONE);
        }
        toolbar_title.setGravity(Gravity.CENTER);
        toolbar_back.setVisibility(View.GONE);
        toolbar_menu.setVisibility(View.GONE);
        // Looked up by id here because no field holds this toolbar view.
        findViewById(R.id.toolbar_menu_title).setVisibility(View.GONE);
        InitRecyclerView();
    }




    private void InitRecyclerView() {


        // A grid with two columns per row, unlike the single-column list on the child screen.
        GridLayoutManager llm = new GridLayoutManager(this,2);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(llm);

        all_levels = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_exam_level_list, all_levels, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        recycler.showProgress();
        loadData();
    }


    private void loadData() {

        RetrofitHelper.getLmsRetrofit()
                .create(ExamsController.class)
                .getAllTreeChilds(5142).enqueue(new Callback<ListBaseResponse<ExamStage>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<ExamStage>> call, Response<ListBaseResponse<ExamStage>> response) {


                Constants.ShowErrorMsgIfExist(response.errorBody());
                if (response.body() != null) {


                    // The cast requires getContent() to return an ArrayList at runtime; the list
                    // is then ordered by ExamStage's compareTo.
                    all_levels= (ArrayList<ExamStage>) response.body().getContent();
                    Collections.sort(all_levels);

                    adapter.setItems(all_levels);
                    recycler.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {

                    // Progress is hidden only on an error or a failure; the empty view appears
                    // only if the adapter still has no items.
                    recycler.hideProgress();

                    if (adapter.getItem().isEmpty())
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onFailure(Call<ListBaseResponse<ExamStage>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                recycler.hideProgress();
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
            }

        });

    }



    @Override
    protected void toolbar_back() {
        // The toolbar arrow performs normal back navigation.
        super.onBackPressed();

    }



}
