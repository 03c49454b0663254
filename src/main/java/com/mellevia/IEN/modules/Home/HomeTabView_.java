/*
 * Binds HomeTabView's container and indicator fields and wires its five tap targets once the child
 * views exist. The constructors register the view on its own OnViewChangedNotifier. The first
 * onFinishInflate fires that notifier, and onViewChanged finds the children, sets their click
 * listeners and then runs the AfterViews setup. The three build factories construct the view in
 * code and call onFinishInflate themselves, so those instances get the same binding and setup.
 */
package com.mellevia.IEN.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeTabView_
        extends HomeTabView
        implements HasViews, OnViewChangedListener {

    /**
     * With this guard, lookups, click wiring and the AfterViews setup run once per instance, even
     * if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeTabView_(Context context) {
        super(context);
        init_();
    }

    public HomeTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HomeTabView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static HomeTabView build(Context context) {
        HomeTabView_ instance = new HomeTabView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Binding runs before super.onFinishInflate, so the parent's hook already sees the
            // fields.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The own notifier is current only while this view registers; the earlier notifier is then
        // restored, so views being built at the same time keep their own listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast; a child of another type fails at the caller's assignment with
     * ClassCastException.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static HomeTabView build(Context context, AttributeSet attrs) {
        HomeTabView_ instance = new HomeTabView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HomeTabView build(Context context, AttributeSet attrs, int defStyle) {
        HomeTabView_ instance = new HomeTabView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null.
        container_tab = (FrameLayout) hasViews.internalFindViewById(R.id.container_tab);
        tab_courses_indicator = (ImageView) hasViews.internalFindViewById(R.id.tab_courses_indicator);
        tab_lesson_plans_indicator = (ImageView) hasViews.internalFindViewById(R.id.tab_lesson_plans_indicator);
        tab_ien_tests_indicator = (ImageView) hasViews.internalFindViewById(R.id.tab_ien_tests_indicator);
        tab_reviews_ien_indicator = (ImageView) hasViews.internalFindViewById(R.id.tab_reviews_ien_indicator);
        {
            View view = hasViews.internalFindViewById(R.id.digital_lesson);
            // Each tap target is wired only if its view exists; a missing one just has no
            // listener.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeTabView_.this.digital_lesson();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tab_reviews_layout);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeTabView_.this.tab_reviews_layout();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tab_ien_tests_layout);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeTabView_.this.tab_ien_tests_layout();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tab_lesson_plans_layout);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeTabView_.this.tab_lesson_plans_layout();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tab_courses_layout);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeTabView_.this.tab_courses_layout();
                    }
                });
            }
        }
        // Runs last because it reads container_tab and hides every indicator, which must already
        // be bound; called earlier, those fields would still be null.
        AfterViews();
    }
}
