/*
 * Binds HomeMainListRow's title and recycler fields and wires its container tap once the child
 * views exist. The constructors run init_, which registers the row on its own
 * OnViewChangedNotifier and fills the inherited LayoutInflater. The first onFinishInflate fires
 * that notifier, and onViewChanged finds the children by id. The build factories construct a row
 * in code and call onFinishInflate themselves, so such rows bind the same way.
 */
package com.mellevia.IEN.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeMainListRow_
        extends HomeMainListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the lookups and the click wiring to one run per instance, even if onFinishInflate is
     * called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeMainListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HomeMainListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static HomeMainListRow build(Context context, AttributeSet attrs, int defStyle) {
        HomeMainListRow_ instance = new HomeMainListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Fields are bound before super.onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The own notifier is current only during registration, then the earlier one is restored
        // for other views being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // bindViews inflates the header with this inflater when the item is null.
        mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast; a child of the wrong type fails at the caller's assignment.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static HomeMainListRow build(Context context, AttributeSet attrs) {
        HomeMainListRow_ instance = new HomeMainListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null.
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        recycler = (RecyclerView) hasViews.internalFindViewById(R.id.recycler);
        {
            View view = hasViews.internalFindViewById(R.id.contenerView);
            // Without a contenerView child no listener is set, and contenerView is never called.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeMainListRow_.this.contenerView();
                    }
                });
            }
        }
    }
}
