/*
 * A subclass of ChapterListRow that finds its child views by id and wires their listeners once the
 * layout is inflated. Each constructor runs init_, which briefly makes this instance's notifier
 * the current one, registers the row with it and fetches the layout inflater. The first
 * onFinishInflate call, whether from inflation or from build, fires onViewChanged. That fills the
 * view fields, connects taps on the title to titleView and connects checkbox changes to
 * selectCheckBox. bindViews relies on those fields, so it works only after that first call.
 */
package com.mellevia.IEN.modules.exams.unitslessons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChapterListRow_
        extends ChapterListRow
        implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure views are looked up and listeners attached only once, even if onFinishInflate is
     * called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChapterListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ChapterListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Used when the row is created in code rather than from XML. Calling onFinishInflate directly
     * is what triggers the view lookup.
     */
    public static ChapterListRow build(Context context, AttributeSet attrs, int defStyle) {
        ChapterListRow_ instance = new ChapterListRow_(context, attrs, defStyle);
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
        // The notifier is swapped in only for the registration and then restored, so the
        // registration is scoped to this instance's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of another type fails with ClassCastException at the
        // assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    public static ChapterListRow build(Context context, AttributeSet attrs) {
        ChapterListRow_ instance = new ChapterListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        progress_layout = hasViews.internalFindViewById(R.id.progress_layout);
        expandable_layout = hasViews.internalFindViewById(R.id.expandable_layout);
        indicatorIcon = hasViews.internalFindViewById(R.id.indicatorIcon);
        recycler = hasViews.internalFindViewById(R.id.recycler_lessons);
        selectCheckBox = hasViews.internalFindViewById(R.id.selectCheckBox);
        View view_titleView = hasViews.internalFindViewById(R.id.titleView);
        // These null checks let a layout without a given id skip that listener instead of
        // crashing.
        if (view_titleView != null) {
            view_titleView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    titleView();
                }

            });
        }
        if (selectCheckBox!= null) {
            selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    selectCheckBox();
                }
            });
        }
    }

}
