/*
 * Builds a vertical cascade of spinner rows for picking a chain of levels for one child.
 * InitSpinnerData stores the child id and fetches the top-level list, which becomes the first row.
 * Each row_spn_level then calls back into AddNewSpinner and DeleteSpinner here as items are
 * picked. calcolatItems reads the current pick of every row into SelectedLevelList and passes it
 * to the listener from setLisener, so that listener must be set before any row publishes. ll_root,
 * mLayoutInflater and initLevels are bound during view setup, which must finish before
 * InitSpinnerData is called.
 */
package com.mellevia.IEN.modules.exams.ChildExam.AddExamToChild.SelectLevels;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.Tree;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EViewGroup
public class InitLevels extends LinearLayout {
    /**
     * Rebuilt on each calcolatItems call: the non-null picks in row order, from top to bottom.
     */
    public List<Tree> SelectedLevelList = new ArrayList<>();
    /**
     * Top-level entries, cleared and refilled on each fetch; AddNewSpinner also inserts the
     * placeholder into this same list.
     */
    public List<Tree> stagesList = new ArrayList<>();
    @ViewById
    protected LinearLayout ll_root;
    @SystemService
    LayoutInflater mLayoutInflater;
    onLessonChange stagesChange;
    String childrenID;
    InitLevels initLevels;

    public InitLevels(Context context) {
        super(context);
    }

    public InitLevels(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InitLevels(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    public void AfterView() {
        // Rows receive this reference as their rootView; a row added before this runs would get
        // null.
        initLevels = this;
    }

    public void InitSpinnerData(String childrenID) {
        this.childrenID = childrenID;
        intiSpnLevels();
    }

    private void intiSpnLevels() {
        getAllChildsId();
    }

    /**
     * The context must be a BaseActivity, because the progress calls cast it.
     */
    private void getAllChildsId() {
        ((BaseActivity) getContext()).ShowProgress();
        Callback<ListBaseResponse<Tree>> callBack = new Callback<ListBaseResponse<Tree>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<Tree>> call, Response<ListBaseResponse<Tree>> response) {
                ((BaseActivity) getContext()).HideProgress();
                Constants.ShowErrorMsgIfExist(response.errorBody());
                // A null body or content counts as an empty list, so the first row still appears,
                // holding only the placeholder.
                List<Tree> AllChild = response.body() != null ? response.body().getContent() : null;
                if (AllChild == null)
                    AllChild = new ArrayList<>();
                // Clearing first stops entries from piling up if InitSpinnerData runs again.
                stagesList.clear();
                stagesList.addAll(AllChild);
                AddNewSpinner(stagesList, false);

            }

            @Override
            public void onFailure(Call<ListBaseResponse<Tree>> call, Throwable t) {
                Log.d("TAG", "onFailure :" + " " + t.getMessage());
                ((BaseActivity) getContext()).HideProgress();
                MainApplication.ErrorToast();
            }
        };
        // The request is enqueued, so the first row is added later, from onResponse.
        RetrofitHelper.getLmsRetrofit().create(LmsController.class).loadChilds("" + childrenID).enqueue(callBack);
    }

    /**
     * Mutates the caller's list: after the insert, index 0 is the placeholder and real items start
     * at 1, which is why rows treat position 0 as 'nothing picked'.
     */
    public void AddNewSpinner(List<Tree> list, boolean ISLesson) {
        row_spn_level row = (row_spn_level) mLayoutInflater.inflate(R.layout.row_spn_level, null);
        // placeholder entry at position 0
        list.add(0, new Tree(0, "اختر"));
        row.AfterView(list, childrenID, row, initLevels, ISLesson);
        // Appending at the end keeps the rows in order of depth, so deeper levels sit lower.
        int index = ll_root.getChildCount();
        ll_root.addView(row, index);
    }

    // removes every row that comes after the given one
    public void DeleteSpinner(row_spn_level row_level) {
        // A lone row is never removed, so the cascade always keeps at least one spinner.
        if (ll_root.getChildCount() == 1) {
            // not remove first child
            return;
        }

        List<row_spn_level> elementsToRemove = new ArrayList<>();
        row_spn_level temp;
        // Walks backward from the last row, collecting rows until it meets the given one; with
        // rows A,B,C,D and B passed in, it collects D then C. If the row is not a child, every row
        // is collected.
        for (int i = ll_root.getChildCount() - 1; i >= 0; i--) {
            temp = (row_spn_level) ll_root.getChildAt(i);
            if (temp == row_level)
                break;
            else
                elementsToRemove.add(temp);
        }

        // Removal waits until after the walk so that child indices do not shift during it.
        for (row_spn_level row : elementsToRemove)
            ll_root.removeView(row);

    }

    public void calcolatItems() {
        SelectedLevelList.clear();

        row_spn_level temp;
        // Assumes every child of ll_root is a row_spn_level; the cast fails otherwise.
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            temp = (row_spn_level) ll_root.getChildAt(i);
            SelectedLevelList.add(temp.SelectedLevel);
        }
        // Drops rows still on the placeholder; for example [stage, grade, null] becomes [stage,
        // grade].
        SelectedLevelList.removeAll(Collections.singleton(null));

        // The listener gets this same list instance, which is refilled on the next call.
        stagesChange.onLessonIdChange(SelectedLevelList);
    }

    public void setLisener(onLessonChange onLessonIdListener) {
        stagesChange = onLessonIdListener;
    }
}
