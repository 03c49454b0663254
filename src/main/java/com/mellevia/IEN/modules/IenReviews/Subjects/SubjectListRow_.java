/*
 * Subclass that looks up the row's child views by id and fills the parent's fields. Each instance
 * registers itself on its own OnViewChangedNotifier in init_, and the first onFinishInflate fires
 * that notifier, so onViewChanged runs once. The build factories create an instance and call
 * onFinishInflate directly, for code that constructs the row without XML inflation.
 */
package com.mellevia.IEN.modules.IenReviews.Subjects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubjectListRow_
    extends SubjectListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the lookup runs at most once, even if both build and the framework
     * call it.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SubjectListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SubjectListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SubjectListRow build(Context context, AttributeSet attrs, int defStyle) {
        SubjectListRow_ view = new SubjectListRow_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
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
        // The previous global notifier is put back right after registering, so only this
        // instance's notifier holds this listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    public static SubjectListRow build(Context context, AttributeSet attrs) {
        SubjectListRow_ view = new SubjectListRow_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The row layout must contain all four ids, because bindViews writes to these fields
        // without null checks.
        this.image = ((SelectableRoundedImageView) hasViews.internalFindViewById(R.id.image));
        this.progress = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
        this.title = ((TextView) hasViews.internalFindViewById(R.id.title));
        this.breadCrumb = ((TextView) hasViews.internalFindViewById(R.id.breadCrumb));
    }

}
