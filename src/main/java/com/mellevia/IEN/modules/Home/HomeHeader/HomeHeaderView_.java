/*
 * Lets the header view bind its child views and click handlers through the AndroidAnnotations
 * view-change notifier. Each constructor registers the instance with its own notifier, and
 * onFinishInflate fires that notifier once. onViewChanged then looks up the tiles by id, attaches
 * click listeners that call the parent's tile methods, and finally runs AfterViews. The static
 * build methods create an instance in code and run the finish-inflate step themselves.
 */
package com.mellevia.IEN.modules.Home.HomeHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeHeaderView_ extends HomeHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the view lookup and AfterViews from running more than once, for example when build
     * calls onFinishInflate and a later call repeats it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeHeaderView_(Context context) {
        super(context);
        init_();
    }

    public HomeHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HomeHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * For instances made in code, no layout inflation calls onFinishInflate, so it is called
     * directly here.
     */
    public static HomeHeaderView build(Context context) {
        HomeHeaderView_ instance = new HomeHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // On the first call only, notifying runs onViewChanged, which assigns the fields and calls
        // AfterViews.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Briefly makes this instance's notifier the current one so the registration lands on it.
        // The previous notifier is then restored, so any outer view being set up at the same time
        // keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"hiding", "unchecked"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }

    public static HomeHeaderView build(Context context, AttributeSet attrs) {
        HomeHeaderView_ instance = new HomeHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HomeHeaderView build(Context context, AttributeSet attrs, int defStyle) {
        HomeHeaderView_ instance = new HomeHeaderView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields must be set before AfterViews below, which calls methods on them.
        plan_lesson_layout = (LinearLayout) hasViews.internalFindViewById(R.id.plan_lesson_layout);
        ien_exams_layout = (LinearLayout) hasViews.internalFindViewById(R.id.ien_exams_layout);
        courses_layout = (LinearLayout) hasViews.internalFindViewById(R.id.courses_layout);
        sons_layout = (LinearLayout) hasViews.internalFindViewById(R.id.sons_layout);
        courses_layout_title = (TextView) hasViews.internalFindViewById(R.id.courses_layout_title);
        {
            View view = hasViews.internalFindViewById(R.id.sons_layout);
            // A listener is attached only when its id exists in the layout, so a missing tile
            // simply gets no click action.
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeHeaderView_.this.sons_layout();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.plan_lesson_layout);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeHeaderView_.this.plan_lesson_layout();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ien_exams_layout);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeHeaderView_.this.ien_exams_layout();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.courses_layout);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeHeaderView_.this.courses_layout();
                    }
                });
            }
        }
        // Runs last so the role-based visibility code sees every bound field.
        AfterViews();
    }
}
