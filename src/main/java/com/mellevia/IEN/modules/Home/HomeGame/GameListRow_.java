/*
 * Subclass of GameListRow that fills in the row's view fields by id once its children exist. Each
 * constructor registers the row with a private notifier. onFinishInflate fires that notifier, and
 * onViewChanged then looks up the title, image and progress views.
 */
package com.mellevia.IEN.modules.Home.HomeGame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameListRow_
    extends GameListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the lookup runs only once, because build calls onFinishInflate directly and
     * inflation may call it as well.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GameListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public GameListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Used for rows created in code rather than from XML, where onFinishInflate is called by hand
     * so the view lookup still happens.
     */
    public static GameListRow build(Context context, AttributeSet attrs, int defStyle) {
        GameListRow_ instance = new GameListRow_(context, attrs, defStyle);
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
        // The notifier is swapped in only for the registration call and restored at once, so other
        // views keep the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static GameListRow build(Context context, AttributeSet attrs) {
        GameListRow_ instance = new GameListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this row and its children, and an id that is not found leaves its
        // field null.
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.title));
        image = ((SelectableRoundedImageView) hasViews.internalFindViewById(R.id.image));
        progress = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
    }

}
