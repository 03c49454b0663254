/*
 * Binds the review row's background, image, progress and title views by id through the
 * AndroidAnnotations notifier. The constructors register the row, onFinishInflate fires the
 * notifier once, and onViewChanged assigns the fields that bindViews later fills. build creates a
 * row in code and runs the finish-inflate step itself.
 */
package com.mellevia.IEN.modules.IenReviews.SubjectReviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubjectReviewListRow_ extends SubjectReviewListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Limits the view lookup to the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SubjectReviewListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SubjectReviewListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SubjectReviewListRow build(Context context, AttributeSet attrs, int defStyle) {
        SubjectReviewListRow_ instance = new SubjectReviewListRow_(context, attrs, defStyle);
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
        // Makes this row's notifier current for the registration, then restores whichever one was
        // current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"hiding", "unchecked"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static SubjectReviewListRow build(Context context, AttributeSet attrs) {
        SubjectReviewListRow_ instance = new SubjectReviewListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Nothing is wired to clicks here; the row handles taps itself through the listener set in
        // its constructor.
        image_bg = (LinearLayout) hasViews.internalFindViewById(R.id.image_bg);
        image = (SelectableRoundedImageView) hasViews.internalFindViewById(R.id.image);
        progress = (ProgressBar) hasViews.internalFindViewById(R.id.progress);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
    }
}
