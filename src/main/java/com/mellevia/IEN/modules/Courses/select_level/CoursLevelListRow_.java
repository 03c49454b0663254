/*
 * Completes CoursLevelListRow by resolving the layout inflater at construction and looking up
 * tv_title after inflation. Each instance owns an OnViewChangedNotifier that it registers on
 * during construction. The first onFinishInflate fires it, which calls onViewChanged to assign
 * tv_title. The build factories create the view in code and call onFinishInflate themselves, so
 * tv_title is set before bindViews.
 */
package com.mellevia.IEN.modules.Courses.select_level;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoursLevelListRow_
    extends CoursLevelListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the notifier so repeated onFinishInflate calls run the lookup only once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CoursLevelListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CoursLevelListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static CoursLevelListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        CoursLevelListRow_ instance = new CoursLevelListRow_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static CoursLevelListRow build(Context context, AttributeSet attrs) {
        CoursLevelListRow_ instance = new CoursLevelListRow_(context, attrs);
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
        // Swapping in this instance's notifier makes the registration below land on it; restoring
        // the previous one afterward leaves other views under construction unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null when the inflated layout has no tv_title view.
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    }

}
