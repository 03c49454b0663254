/*
 * A final subclass of MenuFragment that binds the layout's views into the parent's fields, then
 * runs the parent's setup. Each constructor registers the instance as a listener on its own
 * notifier. The first onFinishInflate fires that notifier, which calls onViewChanged: it looks up
 * views by id, attaches the close-button handler and calls AfterViews. The build factories create
 * an instance and call onFinishInflate directly, so binding happens even when no layout inflater
 * calls it.
 */
package com.mellevia.IEN.modules.Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuFragment_
    extends MenuFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps binding and AfterViews to a single run, even if onFinishInflate is called more than
     * once, for example by build and again later.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MenuFragment_(Context context) {
        super(context);
        init_();
    }

    public MenuFragment_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MenuFragment_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static MenuFragment build(Context context) {
        MenuFragment_ instance = new MenuFragment_(context);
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
        // registerOnViewChangedListener is static and acts on whichever notifier is current. This
        // instance's notifier is swapped in for that one call, and the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static MenuFragment build(Context context, AttributeSet attrs) {
        MenuFragment_ instance = new MenuFragment_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MenuFragment build(Context context, AttributeSet attrs, int defStyleAttr) {
        MenuFragment_ instance = new MenuFragment_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids are resolved inside this view's own hierarchy. An id missing from the layout
        // leaves its field null, and AfterViews would then fail on it.
        recycler = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler));
        tv_userName = ((TextView) hasViews.internalFindViewById(R.id.tv_userName));
        tv_userEmail = ((TextView) hasViews.internalFindViewById(R.id.tv_userEmail));
        userImage = ((ImageView) hasViews.internalFindViewById(R.id.userImage));
        {
            // The close button is optional. With no such id in the layout, no click handler is
            // attached.
            View view = hasViews.internalFindViewById(R.id.closeMenuBtn);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MenuFragment_.this.closeMenuBtn();
                    }

                });
            }
        }
        // AfterViews runs last, so every field it touches has already been looked up.
        AfterViews();
    }

}
