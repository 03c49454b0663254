/*
 * Binds the unit row's title and nested recycler by id through the AndroidAnnotations notifier and
 * supplies the row's layout inflater. The constructors register the row, onFinishInflate fires the
 * notifier once, and onViewChanged assigns the fields. build runs the finish-inflate step for rows
 * created in code.
 */
package com.mellevia.IEN.modules.IenReviews.SubjectReviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubjectReviewUnitListRow_ extends SubjectReviewUnitListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the field lookup runs only on the first onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SubjectReviewUnitListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SubjectReviewUnitListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SubjectReviewUnitListRow build(Context context, AttributeSet attrs, int defStyle) {
        SubjectReviewUnitListRow_ instance = new SubjectReviewUnitListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The inflater is set while this row's notifier is current, before the previous notifier
        // is restored.
        mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"hiding", "unchecked"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static SubjectReviewUnitListRow build(Context context, AttributeSet attrs) {
        SubjectReviewUnitListRow_ instance = new SubjectReviewUnitListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        // recycler must be bound before bindViews, which sets its layout manager and adapter.
        recycler = (RecyclerView) hasViews.internalFindViewById(R.id.recycler);
    }
}
