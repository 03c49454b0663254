/*
 * Shows the child stages of one ExamStage in a vertical list. AfterViews sets up the toolbar,
 * InitRecyclerView creates an empty adapter and shows progress, and loadData fetches the children
 * of examStage asynchronously and hands the sorted result to the adapter. The examStage, recycler
 * and toolbar fields must be set before AfterViews runs, since these steps dereference them. The
 * sort order depends on the first child returned: when it is a parent of code type SUB, all
 * children are sorted by title with Arabic collation; otherwise they use ExamStage's natural
 * order. The toolbar arrow and the system back key behave differently.
 */
package com.mellevia.IEN.modules.exams.levels;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Exams levels list feature.
 * <p>
 * Concern on tree hierarchical rendering.
 */
public class ExamsLevelsListActivity extends BaseActivity {

    /**
     * Stage whose children are listed; its title heads the toolbar, and its id is both the fetch
     * key and the back-key test.
     */
    ExamStage examStage;
    private DataAdapter adapter;
    protected SuperRecyclerView recycler;

    protected ImageView toolbar_back, imageBg, toolbar_menu;

    protected TextView toolbar_title;

    public HomeTabView homeTabView;
    public View paddingView;
    /**
     * Replaced wholesale by each successful response rather than filled in place.
     */
    List<ExamStage> examStageList;

    /**
     * The title is cleared first so a null examStage leaves an empty title rather than layout
     * text; the tab bar, padding and background image are hidden in favour of a centred title with
     * back and home icons.
     */
    protected void AfterViews() {
        toolbar_title.setText("");
        if (examStage != null)
            toolbar_title.setText(examStage.getTitle());

        homeTabView.setVisibility(View.GONE);
        paddingView.setVisibility(View.GONE);
        imageBg.setVisibility(View.GONE);
        toolbar_title.setGravity(Gravity.CENTER);
        toolbar_back.setVisibility(View.VISIBLE);
        toolbar_menu.setVisibility(View.VISIBLE);

        toolbar_menu.setImageResource(R.drawable.ic_toolbar_home)                    ;
        InitRecyclerView();
    }

    /**
     * Converts dp to pixels by multiplying by the screen density, with no rounding; for example 16
     * dp at density 2.0 gives 32.0 pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(llm);

        examStageList = new ArrayList<>();
        // The adapter starts bound to an empty list so the recycler can show its progress state
        // until loadData replaces the items.
        adapter = new DataAdapter(R.layout.row_exam_subject_list, examStageList, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        recycler.showProgress();
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        loadData();
    }

    private void loadData() {

        // examStage must be non-null here; unlike the title step in AfterViews, this call reads
        // its id without a check.
        RetrofitHelper.getLmsRetrofit()
                .create(ExamsController.class)
                .getAllTreeChilds(examStage.getId()).enqueue(new Callback<ListBaseResponse<ExamStage>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<ExamStage>> call, Response<ListBaseResponse<ExamStage>> response) {


                // Any error body is shown before the success check; an error status has no body,
                // so it falls through to the empty-state branch.
                Constants.ShowErrorMsgIfExist(response.errorBody());
                if (response.body() != null) {
                    examStageList= response.body().getContent();

                    // A response with null content is treated as an empty list so the sort and
                    // adapter steps still run.
                    if (examStageList==null)
                        examStageList= new ArrayList<>();

                    if (!examStageList.isEmpty()) {
                        // Only the first child is inspected, and its type decides the comparator
                        // for the whole list.
                        if (examStageList.get(0).getCodeType().equals("SUB") && examStageList.get(0).isParent()) {
                            // Collation in the Arabic locale orders titles by language rules
                            // rather than by raw character codes.
                            final Collator arabicCollator = Collator.getInstance(new Locale("ar"));
                            Collections.sort(examStageList, new Comparator<ExamStage>() {
                                public int compare(ExamStage x, ExamStage y) {
                                    return arabicCollator.compare(x.getTitle(), y.getTitle());
                                }
                            });

                        }
                        else
                            Collections.sort(examStageList);
                    }

                    adapter.setItems(examStageList);
                    recycler.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {

                    // Progress is hidden here and in onFailure; the empty view appears only when
                    // the adapter still holds no items, so earlier data stays visible.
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
        // Calls the base back handling directly, so the toolbar arrow never takes the
        // finishAffinity path below.
        super.onBackPressed();

    }


    @Override
    public void onBackPressed() {

        // For stage id 5142, the same id ExamsListActivity loads as its root, back closes this
        // activity and the activities below it in the task that share its affinity; any other
        // stage goes back normally.
        if (5142==examStage.getId())
            finishAffinity();
        else
            super.onBackPressed();

    }



}
