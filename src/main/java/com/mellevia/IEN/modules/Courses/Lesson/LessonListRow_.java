/*
 * Connects the lesson row to its child views. Each constructor registers the row on its own
 * notifier. The first onFinishInflate notifies that notifier, so onViewChanged looks up the image,
 * progress bar, title and number views. The build methods create a row and call onFinishInflate
 * directly, so these lookups also happen for rows made in code.
 */
package com.mellevia.IEN.modules.Courses.Lesson;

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

public final class LessonListRow_
    extends LessonListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second notification, so the child lookups run at most once per row even if
     * onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LessonListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static LessonListRow build(Context context, AttributeSet attrs, int defStyle) {
        LessonListRow_ instance_ = new LessonListRow_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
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
        // Registration goes to the current notifier. This row's own notifier is made current just
        // for that call, and the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public LessonListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LessonListRow build(Context context, AttributeSet attrs) {
        LessonListRow_ instance_ = new LessonListRow_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public void onViewChanged(HasViews hasViews) {
        img_url = ((ImageView) hasViews.internalFindViewById(R.id.img_url));
        progress = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
        lesson_name = ((TextView) hasViews.internalFindViewById(R.id.lesson_name));
        number = ((TextView) hasViews.internalFindViewById(R.id.number));
    }

}
