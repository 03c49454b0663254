/*
 * Binds the fields of the HomeItemListRow row view once its child views exist. Each constructor
 * runs init_, which registers the row as a listener on its own OnViewChangedNotifier and fills the
 * inherited LayoutInflater. The first onFinishInflate then fires that notifier, and onViewChanged
 * looks up six children by id into the inherited fields. The build factories construct a row in
 * code and call onFinishInflate themselves, so rows made that way are bound the same way.
 */
package com.mellevia.IEN.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeItemListRow_
        extends HomeItemListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Makes the binding happen once per instance even if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeItemListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HomeItemListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static HomeItemListRow build(Context context, AttributeSet attrs, int defStyle) {
        HomeItemListRow_ instance = new HomeItemListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Fields are bound before super.onFinishInflate, so the parent's hook can already use
            // them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The row's notifier is the current one only while this row registers; the earlier one is
        // then restored, so other views being built at the same time keep their own listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: the caller's assignment decides the type, and a mismatch fails with
     * ClassCastException there.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static HomeItemListRow build(Context context, AttributeSet attrs) {
        HomeItemListRow_ instance = new HomeItemListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id with no matching child leaves its field null.
        mainView = (LinearLayout) hasViews.internalFindViewById(R.id.mainView);
        image_layout = (FrameLayout) hasViews.internalFindViewById(R.id.image_layout);
        image = (ImageView) hasViews.internalFindViewById(R.id.image);
        videoImage = (ImageView) hasViews.internalFindViewById(R.id.videoImage);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        progress = (ProgressBar) hasViews.internalFindViewById(R.id.progress);
    }
}
