/*
 * Subclass that fills in the row's view fields. Each constructor registers this instance for
 * view-change callbacks through its own notifier. The first onFinishInflate then notifies it, and
 * onViewChanged looks up the five views by id. The build factories create a row in code and call
 * onFinishInflate themselves so the lookups still happen.
 */
package com.mellevia.IEN.modules.Courses.Lesson.LessonActivityes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LessonActivityListRow_ extends LessonActivityListRow implements HasViews, OnViewChangedListener {

    /**
     * Ensures the lookups run once even if onFinishInflate is called by both inflation and build.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LessonActivityListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LessonActivityListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static LessonActivityListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        LessonActivityListRow_ instance = new LessonActivityListRow_(context, attrs, defStyleAttr);
        // A row made in code is never inflated, so this call triggers the view binding by hand.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Views are bound before the base onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped briefly so the registration lands in this row's
        // notifier, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static LessonActivityListRow build(Context context, AttributeSet attrs) {
        LessonActivityListRow_ instance = new LessonActivityListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the inflated layout leaves its field null.
        img_url = ((ImageView) hasViews.internalFindViewById(R.id.img_url));
        img_type = ((ImageView) hasViews.internalFindViewById(R.id.img_type));
        progress = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        type = ((TextView) hasViews.internalFindViewById(R.id.type));

    }
}
