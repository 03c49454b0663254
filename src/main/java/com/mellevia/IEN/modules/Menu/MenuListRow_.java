/*
 * A final subclass of MenuListRow that assigns menu_icon and title from the row's layout once
 * inflation finishes. The constructors register the row with its own notifier, and the first
 * onFinishInflate triggers onViewChanged, which looks the two views up by id. The build factories
 * create a row and call onFinishInflate themselves. No click binding or setup hook is added here,
 * because MenuListRow's constructor already makes the row clickable.
 */
package com.mellevia.IEN.modules.Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuListRow_
    extends MenuListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the view lookup to a single run, even if onFinishInflate is called repeatedly.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MenuListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MenuListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static MenuListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        MenuListRow_ instance = new MenuListRow_(context, attrs, defStyleAttr);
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
        // The listener must be registered while this row's notifier is current. Restoring the
        // previous notifier afterwards leaves any enclosing view construction unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static MenuListRow build(Context context, AttributeSet attrs) {
        MenuListRow_ instance = new MenuListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bindViews dereferences both fields, so the layout must contain these ids or binding
        // throws NullPointerException.
        menu_icon = ((ImageView) hasViews.internalFindViewById(R.id.menu_icon));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
    }

}
