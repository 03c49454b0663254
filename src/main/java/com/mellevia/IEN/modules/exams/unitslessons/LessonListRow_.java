/*
 * A subclass of LessonListRow that resolves its title view and evaluate button by id once the
 * layout is inflated. The constructors call init_, which registers the row with this instance's
 * own notifier. The first onFinishInflate then fires onViewChanged, which assigns tv_title and
 * routes evaluate-button taps to evaluateBtn. The build factories construct the row and call
 * onFinishInflate themselves, so rows made in code have their views before bindViews uses them.
 */
package com.mellevia.IEN.modules.exams.unitslessons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LessonListRow_
        extends LessonListRow
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the lookup and listener wiring happen only once, even if onFinishInflate runs
     * repeatedly.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LessonListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LessonListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static LessonListRow build(Context context, AttributeSet attrs, int defStyle) {
        LessonListRow_ instance = new LessonListRow_(context, attrs, defStyle);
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
        // The current notifier is swapped in only while registering, and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched view type fails at the assignment.
        return ((T) findViewById(id));
    }

    public static LessonListRow build(Context context, AttributeSet attrs) {
        LessonListRow_ instance = new LessonListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        View view_evaluateBtn = hasViews.internalFindViewById(R.id.evaluateBtn);
        // A layout without evaluateBtn simply gets no button listener.
        if (view_evaluateBtn != null) {
            view_evaluateBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    evaluateBtn();
                }

            });
        }
    }

}
