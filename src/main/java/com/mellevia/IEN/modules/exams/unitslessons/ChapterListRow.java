/*
 * Renders one unit as a row with a checkbox and a collapsible panel listing that unit's lessons.
 * bindViews copies the unit's title and checked flag into the views and rebuilds the nested
 * adapter. titleView toggles the panel, and when it opens, loadData fills it from the hosting
 * activity's lessons. selectCheckBox writes the checkbox state back into the unit, where the
 * activity later reads the selections. The view fields must be assigned before bindViews runs.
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
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ChapterListRow extends FrameLayout implements ViewBinder<ExamStage> {
    Context context;

    protected TextView tv_title;
    protected LinearLayout progress_layout;
    protected ExpandableLayout expandable_layout;
    protected ImageView indicatorIcon;
    protected RecyclerView recycler;

    AppCompatCheckBox selectCheckBox;

    LayoutInflater mLayoutInflater;

    private DataAdapter adapter;
    /**
     * Assigned even when null, so loadData and selectCheckBox act on whatever unit was bound last.
     */
    ExamStage unit;
    List<ExamLessonSubject> lessons;

    public ChapterListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChapterListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    public void bindViews(ExamStage object, int position, RecyclerView recyclerView) {
        unit = object;
        if (object == null) return;
        String title = object.getTitle();
        tv_title.setText(title);

        selectCheckBox.setChecked(unit.isChecked());
        // Rows are reused across units, so each bind starts collapsed, with the arrow snapped back
        // to 0 degrees without animation.
        expandable_layout.collapse();
        indicatorIcon.animate().rotation(0).setDuration(0).start();
        InitRecyclerView();

        // A checked unit is shown open. After the forced collapse, titleView finds a closed panel,
        // so it expands it, turns the arrow to 90 degrees and loads the lessons.
        if (selectCheckBox.isChecked()) {
            expandable_layout.collapse();
            titleView();
        }
    }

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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setItemAnimator(null);
        recycler.setLayoutManager(layoutManager);
        recycler.setNestedScrollingEnabled(true);
        lessons = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_exam_lesson, lessons, recycler);
        recycler.setAdapter(adapter);
    }


    // Shows only the lessons that belong to this unit, taken from the activity's loaded lessons
    private void loadData() {
        // The cast requires this row to sit inside a SelectUnitListActivity. While the list is
        // still null, before the lessons request returns, the panel stays empty. Example: unit id
        // 7 with lessons of tree ids 7, 7 and 9 shows two lessons.
        List<ExamLessonSubject> allLessons = ((SelectUnitListActivity) context).allLessons;
        if (allLessons == null) return;
        lessons = new ArrayList<>();
        for (ExamLessonSubject lesson : allLessons) {
            if (lesson.getTreeId() == unit.getId()) lessons.add(lesson);
        }
        if (adapter != null) {
            adapter.setItems(lessons);
            recycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each branch first forces the opposite state, so the titleView toggle that follows ends open
     * with lessons loaded when checked, and closed when unchecked.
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
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

}
