/*
 * Shows one unit of review videos. bindViews sets the unit title and builds a three-column grid.
 * The grid gets a new DataAdapter that holds the unit's reviews and takes its checked value from
 * the outer list's adapter.
 */
package com.mellevia.IEN.modules.IenReviews.SubjectReviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.model.SubjectReviewUnit;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.recyclerview.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class SubjectReviewUnitListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    Context context;
    protected TextView title;
    protected RecyclerView recycler;

    SubjectReviewUnit object;
    LayoutInflater mLayoutInflater;
    private DataAdapter adapter, localadapter;
    List data;

    public SubjectReviewUnitListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    public SubjectReviewUnitListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    private void Init() {

        setOnClickListener(this);
    }

    /**
     * The item must be a SubjectReviewUnit; any other type throws ClassCastException at the cast.
     */
    @Override
    public void bindViews(Object object, int position, RecyclerView recyclerView) {
        this.object = (SubjectReviewUnit) object;
        localadapter = (DataAdapter) recyclerView.getAdapter();
        this.title.setText(this.object.getUnitTitle());
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        // Runs on every bind, so a recycled row gets a new layout manager, list and adapter each
        // time.
        recycler.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        recycler.setItemAnimator(null);
        recycler.setLayoutManager(layoutManager);

        data = new ArrayList<>();

        // A unit with no reviews list gets an empty grid.
        if (object.getSubjectReviews() != null)
            data.addAll(object.getSubjectReviews());

        adapter = new DataAdapter(R.layout.row_subject_review_video_list, data, recycler);
        // Copies the outer checked value so the nested list keeps the same selection.
        adapter.lastCheckedPosition = localadapter.lastCheckedPosition;
        recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

}
