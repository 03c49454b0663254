/*
 * Fills in the row's child view fields. Each constructor registers the row on its own notifier.
 * The first onFinishInflate, called either by layout inflation or by build, fires onViewChanged,
 * which looks up title, image and progress by id. build creates a row in code and forces that
 * step, but since it inflates no layout, the lookups only find children that already exist and
 * otherwise leave nulls.
 */
package com.mellevia.IEN.modules.LessonPlan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LessonPlanListRow_
    extends LessonPlanListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the view lookup runs once even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LessonPlanListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LessonPlanListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Runs onFinishInflate by hand because a row created in code is never inflated, so without
     * this call its fields would stay unset.
     */
    public static LessonPlanListRow build(Context context, AttributeSet attrs, int defStyle) {
        LessonPlanListRow_ instance = new LessonPlanListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Child fields are assigned before the base onFinishInflate runs.
        super.onFinishInflate();
    }

    private void init_() {
        // The temporary swap of the static notifier makes the registration land on this row's own
        // notifier. The previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static LessonPlanListRow build(Context context, AttributeSet attrs) {
        LessonPlanListRow_ instance = new LessonPlanListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The row layout must contain the ids title, image and progress; bindViews uses tv_title
        // without a null check.
        tv_title = ((TextView) hasViews.internalFindViewById(com.mellevia.IEN.R.id.title));
        image = ((SelectableRoundedImageView) hasViews.internalFindViewById(com.mellevia.IEN.R.id.image));
        progress = ((ProgressBar) hasViews.internalFindViewById(com.mellevia.IEN.R.id.progress));
    }

}
