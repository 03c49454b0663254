/*
 * One spinner row in the cascade. AfterView gives it its items (index 0 is the placeholder), the
 * owning InitLevels and whether the items are lessons. Picking a non-lesson item fetches its
 * children, or falls back to its lessons if there are none. A non-empty result replaces every
 * later row with one new row. An empty lesson result, a failure or a placeholder pick trims the
 * later rows and publishes through calcolatItems.
 */
package com.mellevia.IEN.modules.exams.ChildExam.AddExamToChild.SelectLevels;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.Tree;
import com.mellevia.IEN.utils.custom.CustomSpinner;
import com.mellevia.IEN.utils.custom.CustomSpinnerAdapter;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EViewGroup
public class row_spn_level extends LinearLayout implements AdapterView.OnItemSelectedListener {
    List<Tree> treeList = new ArrayList<>();
    List<String> treeNameList;
    /**
     * Reference to this row as passed in by InitLevels, used as the anchor when trimming later
     * rows.
     */
    row_spn_level row;
    /**
     * True when the items are lessons; picking a lesson ends the cascade instead of fetching
     * deeper.
     */
    boolean ISLesson;

    @ViewById
    CustomSpinner spn_first_level;

    /**
     * Null while the placeholder is picked; calcolatItems drops null entries.
     */
    public Tree SelectedLevel = null;
    InitLevels rootView;
    String childrenID;
    private Call<ListBaseResponse<Tree>> call;

    public row_spn_level(Context context) {
        super(context);
    }

    public row_spn_level(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public row_spn_level(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void AfterView(List<Tree> trees, String childrenID, row_spn_level row, InitLevels view, boolean ISLesson) {
        this.treeList = trees;
        this.row = row;
        this.childrenID = childrenID;
        rootView = view;
        this.ISLesson = ISLesson;

        InitSpinnerAdapter();
    }

    private void InitSpinnerAdapter() {
        treeNameList = new ArrayList<>();
        if (treeList == null)
            treeList = new ArrayList<>();
        // Names follow treeList order, so a spinner position indexes treeList directly.
        for (Tree tree : treeList)
            treeNameList.add(tree.getTitle());
        new CustomSpinnerAdapter(getContext(), treeNameList, spn_first_level);
        spn_first_level.setOnItemSelectedListener(this);
    }

    /**
     * Uses the id to fetch either child levels or lessons, depending on the flag, and handles the
     * result in the callback.
     */
    private void getStageById(int id, boolean ISLesson) {
        ((BaseActivity) getContext()).ShowProgress();
        Callback<ListBaseResponse<Tree>> callback = new Callback<ListBaseResponse<Tree>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<Tree>> call, Response<ListBaseResponse<Tree>> response) {
                ((BaseActivity) getContext()).HideProgress();
                Constants.ShowErrorMsgIfExist(response.errorBody());
                List<Tree> AllChild = response.body() != null ? response.body().getContent() : null;
                if (AllChild == null)
                    AllChild = new ArrayList<>();

                // Example: picking stage 7 calls GetAllChilds("7"); if that is empty,
                // getLessons(false, "7") follows; if that is also empty, the later rows are
                // trimmed and the picks are published.
                if (AllChild.isEmpty()) {
                    if (!ISLesson) // if no childs then get lessons
                        getStageById(id, true);
                    else {
                        rootView.DeleteSpinner(row);
                        rootView.calcolatItems(); // if fire here that mean selected location donot have any more Items
                    }
                    return;
                }
                LoadDate(AllChild, ISLesson);
            }

            @Override
            public void onFailure(Call<ListBaseResponse<Tree>> call, Throwable t) {
                Log.d("TAG", "onFailure :" + " " + t.getMessage());
                ((BaseActivity) getContext()).HideProgress();
                MainApplication.ErrorToast();
                // Failure also trims and publishes, so no rows from an earlier pick are left
                // behind.
                rootView.DeleteSpinner(row);
                rootView.calcolatItems();
            }
        };
        if (ISLesson)
            RetrofitHelper.getLmsRetrofit().create(LmsController.class).getLessons(false, "" + id).enqueue(callback);
        else
            RetrofitHelper.getLmsRetrofit().create(LmsController.class).GetAllChilds("" + id).enqueue(callback);
    }

    /**
     * Deleting first puts the new row right after this one; with rows A,B,C and a new pick in A, B
     * and C go and the new row becomes second.
     */
    private void LoadDate(List<Tree> list, boolean ISLesson) {
        rootView.DeleteSpinner(row);
        rootView.AddNewSpinner(list, ISLesson);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder that AddNewSpinner inserted.
        if (position != 0) {
            SelectedLevel = treeList.get(position);
            // Tags the picked Tree with this row's kind, so the listener can tell lessons from
            // levels.
            SelectedLevel.setLesson(ISLesson);
            // A lesson pick publishes at once; a level pick publishes only later, if its fetch
            // comes back empty or fails.
            if (ISLesson)
                rootView.calcolatItems();
            else
                getStageById(treeList.get(position).getId(), false);
        } else {
            // Going back to the placeholder clears this pick, removes the deeper rows and
            // republishes.
            SelectedLevel = null;
            rootView.DeleteSpinner(row);
            rootView.calcolatItems();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
