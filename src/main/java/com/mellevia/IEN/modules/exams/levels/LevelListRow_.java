/*
 * Subclass of LevelListRow that looks up its title and next_icon views once inflation finishes.
 * Construction registers the row with a private OnViewChangedNotifier. The first onFinishInflate
 * fires it, and onViewChanged resolves tv_title and selectCheckBox; only after that can bindViews
 * set the title. The static build methods create a row in code and trigger that lookup before
 * returning it.
 */
package com.mellevia.IEN.modules.exams.levels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LevelListRow_
        extends LevelListRow
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LevelListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LevelListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calling onFinishInflate here runs onViewChanged for a row never inflated from XML. Without
     * it, title stays null and bindViews would throw on setText.
     */
    public static LevelListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        LevelListRow_ instance = new LevelListRow_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Keeps the view lookup to the first onFinishInflate even if the method is called again.
     */
    private boolean alreadyInflated_ = false;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;

            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this row's notifier current just long enough to register the row, then restores
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static LevelListRow build(Context context, AttributeSet attrs) {
        LevelListRow_ instance = new LevelListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        // next_icon comes from the view with id selectCheckBox cast to ImageView, so the layout
        // must declare that id as an ImageView or a subclass of it.
        next_icon = (ImageView) hasViews.internalFindViewById(R.id.selectCheckBox);
    }

}
