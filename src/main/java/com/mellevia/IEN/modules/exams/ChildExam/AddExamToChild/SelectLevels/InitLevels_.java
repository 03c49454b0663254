/*
 * Finishes setting up InitLevels. Each constructor registers the instance for a view-changed
 * notice and gets the layout inflater. onFinishInflate sends that notice at most once, which binds
 * ll_root and then runs AfterView. The build factories construct an instance and call
 * onFinishInflate at once, so views made in code are bound just like inflated ones.
 */
package com.mellevia.IEN.modules.exams.ChildExam.AddExamToChild.SelectLevels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InitLevels_ extends InitLevels implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards against repeated onFinishInflate calls, so binding and AfterView run at most once per
     * instance.
     */
    private boolean alreadyInflated_ = false;

    public InitLevels_(Context context) {
        super(context);
        init_();
    }

    public InitLevels_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public InitLevels_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static InitLevels build(Context context) {
        InitLevels_ instance = new InitLevels_(context);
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
        // This instance's notifier is swapped in only while registering, so the listener lands on
        // it; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The inflater is fetched in the constructor, so AddNewSpinner can use it as soon as the
        // view exists.
        mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static InitLevels build(Context context, AttributeSet attrs) {
        InitLevels_ instance = new InitLevels_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static InitLevels build(Context context, AttributeSet attrs, int defStyleAttr) {
        InitLevels_ instance = new InitLevels_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up ll_root by id in this view's own hierarchy; it stays null if the layout lacks
        // that id.
        ll_root = (LinearLayout) hasViews.internalFindViewById(R.id.ll_root);
        // Runs after binding, so initLevels is set only once ll_root is known.
        AfterView();
    }
}
