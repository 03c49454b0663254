/*
 * Finishes setting up row_spn_level by binding spn_first_level. Constructors register the instance
 * on its own notifier, and onFinishInflate sends the notice at most once, before the parent's
 * onFinishInflate. Unlike InitLevels_, onViewChanged binds only the spinner and calls no setup
 * method; the row is filled when InitLevels calls AfterView with its data.
 */
package com.mellevia.IEN.modules.exams.ChildExam.AddExamToChild.SelectLevels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mellevia.IEN.R;
import com.mellevia.IEN.utils.custom.CustomSpinner;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_spn_level_ extends row_spn_level implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Ensures the spinner is bound only on the first onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    public row_spn_level_(Context context) {
        super(context);
        init_();
    }

    public row_spn_level_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_spn_level_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static row_spn_level build(Context context) {
        row_spn_level_ instance = new row_spn_level_(context);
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
        // Registers on this instance's notifier, then restores whichever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static row_spn_level build(Context context, AttributeSet attrs) {
        row_spn_level_ instance = new row_spn_level_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static row_spn_level build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_spn_level_ instance = new row_spn_level_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // AfterView needs this reference, so a row must finish inflating before InitLevels passes
        // it data.
        spn_first_level = (CustomSpinner) hasViews.internalFindViewById(R.id.spn_first_level);
    }
}
