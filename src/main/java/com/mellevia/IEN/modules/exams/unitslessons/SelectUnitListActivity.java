/*
 * Lists the units directly under a chosen subject or course level, lets the user tick units or
 * their chapters, and starts an exam over the ticked ids. AfterViews picks the id and title, then
 * the recycler setup calls loadData. loadData fetches the tree, keeps the entries whose parent is
 * that id, sorts them and hands them to the adapter. When that call finishes, successfully or not,
 * getLessons fetches the lessons into allLessons, which each expanded ChapterListRow filters by
 * its own unit. The check flags live on the ExamStage objects and are shared between the rows, the
 * select-all box and evaluateBtn.
 */
package com.mellevia.IEN.modules.exams.unitslessons;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.ExamsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication_;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.ExamLessonSubject;
import com.mellevia.IEN.model.ExamStage;
import com.mellevia.IEN.modules.exams.questions.QuestionsAnswerActivityV2_;
import com.mellevia.IEN.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectUnitListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    //region [ Views & Variables ]==========================================================================================================================
    protected ImageView toolbar_back;
    protected TextView toolbar_title;
    protected ImageView toolbar_menu;
    public SuperRecyclerView recycler;

    AppCompatCheckBox selectCheckBox;


    ExamStage subject;
    CoursesLevel coursesLevel;

    private DataAdapter adapter;
    List<ExamStage> allExamStage;
    List<ExamStage> units;

    /**
     * Read directly by ChapterListRow. It stays null until the lessons request returns a body.
     */
    List<ExamLessonSubject> allLessons;

    int Page_num = 1;
    boolean isFirstPage = true;
    int id = 0, parentID = 0;
    String title = "";
    //endregion

    //region [ Initialization ]============================================================================================================================
    protected void AfterViews() {
        toolbar_title.setGravity(Gravity.CENTER);
        toolbar_back.setVisibility(View.VISIBLE);
        toolbar_menu.setVisibility(View.VISIBLE);
        toolbar_menu.setImageResource(R.drawable.ic_toolbar_home);
        // A subject takes priority over a course level. With neither, id stays 0 and the title
        // stays empty. The tree request and the lessons request both use this same id.
        if (subject != null) {
            title = subject.getTitle();
            id = subject.getId();
            parentID = subject.getId();
        } else if (coursesLevel != null) {
            title = coursesLevel.getTitle();
            id = coursesLevel.getId();
            parentID = coursesLevel.getId();
        }
        toolbar_title.setText(title);
        InitRecyclerView();

    }

    //endregion

    //region [ More = Setup Recycler View ]===================================================================================================
    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(layoutManager);
        units = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_exam_unit, units, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        // The spinner stays visible until loadData's callback hides it.
        recycler.showProgress();
        loadData();
    }
    //endregion

    //region [ Data ]=======================================================================================================================================

    private void loadData() {
        Call<ListBaseResponse<ExamStage>> call = RetrofitHelper.getLmsRetrofit()
                .create(ExamsController.class).getEducationTree(id);
        call.enqueue(new Callback<ListBaseResponse<ExamStage>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<ExamStage>> call, Response<ListBaseResponse<ExamStage>> response) {
                Constants.ShowErrorMsgIfExist(response.errorBody());
                recycler.hideProgress();
                // Lessons are requested only after the tree call ends, on success and on failure
                // alike, so rows opened before that find no lessons.
                getLessons();
                if (response.body() == null) {
                    // An empty response keeps any units already shown and reveals the empty view
                    // only when the adapter holds none.
                    if (adapter.getItem().isEmpty())
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    return;
                } else {
                    allExamStage = response.body().getContent();
                }
                if (allExamStage == null)
                    allExamStage = new ArrayList<>();

                // Keep only the direct children of the selected level
                units = new ArrayList<>();
                for (ExamStage unit : allExamStage) {
                    if (unit.getParentId() == id)
                        units.add(unit);
                }
                Collections.sort(units);

                // The adapter now holds the same list that evaluateBtn and selectCheckBox iterate,
                // so check flags set by the rows are seen when ids are collected.
                adapter.setItems(units);
                recycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<ListBaseResponse<ExamStage>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                recycler.hideProgress();
                getLessons();
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);

            }
        });
    }

    private void getLessons() {
        ShowProgress();

        Call<ListBaseResponse<ExamLessonSubject>> call = RetrofitHelper.getLmsRetrofit()
                .create(ExamsController.class).getLessons(parentID);
        call.enqueue(new Callback<ListBaseResponse<ExamLessonSubject>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<ExamLessonSubject>> call, Response<ListBaseResponse<ExamLessonSubject>> response) {
                Constants.ShowErrorMsgIfExist(response.errorBody());
                HideProgress();
                // A missing body leaves allLessons at its previous value.
                if (response.body() == null)
                    return;
                allLessons = response.body().getContent();

            }

            @Override
            public void onFailure(Call<ListBaseResponse<ExamLessonSubject>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                HideProgress();

            }
        });
    }


    //endregion

    //region [ Listeners ]================================================================================================================================
    @Override
    public void onRefresh() {
        // Only resets the paging counters and hides both spinners, which ends the pull gesture. No
        // request is made here.
        Page_num = 1;
        isFirstPage = true;
        recycler.hideProgress();
        recycler.hideMoreProgress();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastPosition) {
        Page_num += 1;
        isFirstPage = false;
        recycler.hideProgress();
        recycler.hideMoreProgress();
    }
    //endregion

    //region [ Click Listeners ]============================================================================================================================

    @Override
    protected void toolbar_back() {
        super.onBackPressed();
    }

    protected void evaluateBtn() {
        ArrayList<Integer> ids = new ArrayList<>();
        // A checked unit contributes only its own id; chapters are scanned only under unchecked
        // units. Example: unit 4 checked with chapters 10 and 11, plus unit 5 unchecked with
        // chapter 12 checked, gives [4, 12].
        for (ExamStage unit : units) {
            if (unit.isChecked()) {
                ids.add(unit.getId());
            } else {
                if (unit.getChpterList() != null)
                    for (ExamStage chapter : unit.getChpterList()) {
                        if (chapter.isChecked()) {
                            ids.add(chapter.getId());
                        }
                    }
            }
        }
        // With nothing ticked, an error toast is shown instead of starting the exam.
        if (ids.size() > 0) {
            QuestionsAnswerActivityV2_.intent(this)
                    .lessonTitle(title)
                    .UnitIds(ids)
                    .start();
        } else
            MainApplication_.Toast("قم باختيار مستوى التقييم ( مقرر - وحدة - فصل - درس)", SweetAlertDialog.ERROR_TYPE);
    }

    protected void selectCheckBox() {
        // Sets every unit and each of its chapters to the select-all box's state. The adapter is
        // then notified so each row rebinds and reads the new flag.
        if (selectCheckBox.isChecked()) {
            for (ExamStage unit : units) {
                unit.setChecked(true);
                if (unit.getChpterList() != null)
                    for (ExamStage chapter : unit.getChpterList()) {
                        chapter.setChecked(true);
                    }
            }
        } else {
            for (ExamStage unit : units) {
                unit.setChecked(false);
                if (unit.getChpterList() != null)
                    for (ExamStage chapter : unit.getChpterList()) {
                        chapter.setChecked(false);
                    }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //endregion
}
