/*
 * Row view for one unit, an ExamStage, in the unit list, built with a nested list that expands
 * under the title. bindViews fills the title and checkbox and resets the row to collapsed. It then
 * takes the unit's child stages from the host activity's allExamStage, sorts them, and builds a
 * chapter adapter, or an empty lesson adapter when the unit has no children. Expanding through
 * titleView fills the lessons lazily in loadData from the host's allLessons. The context must be a
 * SelectUnitListActivity, because the row casts it to reach those lists.
 */
package com.mellevia.IEN.modules.exams.unitslessons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.model.ExamLessonSubject;
import com.mellevia.IEN.model.ExamStage;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.recyclerview.ViewBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class UnitListRow extends FrameLayout implements ViewBinder<ExamStage> {

    /**
     * View fields stay null until the subclass's onViewChanged binds them; bindViews assumes they
     * are already bound.
     */
    protected ExpandableLayout expandable_layout;
    protected TextView tv_title;
    protected LinearLayout progress_layout;
    protected ImageView indicatorIcon;
    protected RecyclerView recycler;
    AppCompatCheckBox selectCheckBox;

    /**
     * Rebuilt on every bind; a non-empty list selects the chapter adapter and makes loadData skip
     * lessons.
     */
    List<ExamStage> examStages;
    List<ExamLessonSubject> lessons;
    LayoutInflater mLayoutInflater;
    int position;
    Context context;

    ExamStage unit;

    private DataAdapter adapter ;

    public UnitListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public UnitListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * A null unit returns before any view is touched, so the title and checkbox keep the values
     * from the row's previous bind.
     */
    @Override
    public void bindViews(ExamStage unit, final int position, RecyclerView recyclerView) {
        this.unit = unit;
        this.position = position;
        if (unit == null)
            return;

        String title = unit.getTitle();
        tv_title.setText(title);
        // If the value differs from the recycled row's state, this fires the checkbox listener, so
        // selectCheckBox runs before the child lists below are rebuilt.
        selectCheckBox.setChecked(this.unit.isChecked());

        // Zero-duration rotation resets the arrow immediately, so a recycled row shows neither a
        // previous expansion nor an arrow still mid-animation.
        expandable_layout.collapse();
        indicatorIcon.animate().rotation(0).setDuration(0).start();

        List<ExamStage> examStageList = ((SelectUnitListActivity) context).allExamStage;
        if (examStageList == null) {
            examStageList = new ArrayList<>();
        }
        examStages = new ArrayList<>();
        for (ExamStage stage : examStageList) {
            // Keeps the stages whose parent id equals this unit's id; for example, unit id 5 keeps
            // only the stages with parent id 5.
            if (stage.getParentId() == this.unit.getId()) {
                examStages.add(stage);
            }
        }
        // Uses ExamStage's natural ordering.
        Collections.sort(examStages);
        this.unit.setChpterList(examStages);
        InitRecyclerView();
        // A checked unit is shown expanded: collapsing first forces titleView into its expand
        // branch, which also loads lessons.
        if (selectCheckBox.isChecked()) {
            expandable_layout.collapse();
            titleView();
        }
    }

    /**
     * Toggles the section; only the expand branch loads data, and the arrow turns to 90 or back to
     * 0 over 500 ms.
     */
    protected void titleView() {
        if (expandable_layout.isExpanded()) {
            expandable_layout.collapse();
            indicatorIcon.animate().rotation(0).setDuration(500).start();
        } else {
            expandable_layout.expand();
            indicatorIcon.animate().rotation(90).setDuration(500).start();
            loadData();
        }

    }


    private void InitRecyclerView() {

        recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        recycler.setItemAnimator(null);

        recycler.setLayoutManager(linearLayoutManager);
        recycler.setNestedScrollingEnabled(true);
        if (examStages != null && !examStages.isEmpty()) {
            // With no child stages, the adapter starts on an empty lesson list that loadData fills
            // on first expansion.
            adapter = new DataAdapter(R.layout.row_exam_chapter, examStages, recycler);
        } else {
            lessons = new ArrayList<>();
            adapter = new DataAdapter(R.layout.row_exam_lesson, lessons, recycler);
        }

        recycler.setAdapter(adapter);

    }

    /**
     * Checked leads to collapse and then toggle, ending expanded; unchecked leads to expand and
     * then toggle, ending collapsed. The adapter is notified so that nested rows rebind.
     */
    protected void selectCheckBox() {
        unit.setChecked(selectCheckBox.isChecked());
        if (selectCheckBox.isChecked()) {
            expandable_layout.collapse();
            titleView();
        } else {
            expandable_layout.expand();
            titleView();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns early for units with chapters, which are already in the adapter, and when the host
     * has no lessons loaded.
     */
    private void loadData() {
        if (examStages != null && !examStages.isEmpty()) {
            return;
        }
        List<ExamLessonSubject> lessonsList = ((SelectUnitListActivity) context).allLessons;
        if (lessonsList == null) {
            return;
        }

        lessons = new ArrayList<>();
        for (ExamLessonSubject lesson : lessonsList) {
            // Lessons are matched to the unit through their tree id.
            if (lesson.getTreeId() == unit.getId())
                lessons.add(lesson);
        }

        if (adapter != null) {
            adapter.setItems(lessons);
            // The adapter is set again after its items are replaced.
            recycler.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        }
    }

}
