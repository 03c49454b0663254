/*
 * Adds view lookup and click wiring to the child row. Both constructors run init_, which registers
 * the row on its own notifier. The first onFinishInflate, whether from layout inflation or from
 * build, fires that notifier, so onViewChanged finds the row's child views and hooks up the test
 * button.
 */
package com.mellevia.IEN.modules.ChildList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_child_ extends row_child
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate call from looking up views or attaching listeners again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_child_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static row_child build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_child_ instance = new row_child_(context, attrs, defStyleAttr);
        // A manual call binds rows made in code; the lookups find only views already added to this
        // row.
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
        // Swapping notifiers around the register call places the listener on this row's notifier
        // alone and restores the outer one for whatever is being built around the row.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public row_child_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static row_child build(Context context, AttributeSet attrs) {
        row_child_ instance = new row_child_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        name = (TextView) hasViews.internalFindViewById(R.id.name);
        path = (TextView) hasViews.internalFindViewById(R.id.path);
        btn_test_child = (Button) hasViews.internalFindViewById(R.id.btn_test_child);
        img_url = (ImageView) hasViews.internalFindViewById(R.id.img_url);
        // A layout without the button gets no click handler, so btn_test_child is never called.
        if (btn_test_child != null) {
            btn_test_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btn_test_child();
                }
            });
        }
    }
}
