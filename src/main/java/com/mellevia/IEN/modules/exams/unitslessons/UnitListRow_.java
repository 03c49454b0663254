/*
 * Binds the views of a UnitListRow and connects its clicks. The constructors register this row
 * with its own notifier. The first onFinishInflate fires that notifier, and onViewChanged then
 * resolves the view fields by id and hooks the title area to titleView and the checkbox to
 * selectCheckBox. The build factories construct a row in code and call onFinishInflate themselves,
 * because the framework calls it only during layout inflation.
 */
package com.mellevia.IEN.modules.exams.unitslessons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnitListRow_
    extends UnitListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes repeated onFinishInflate calls, from a build factory and then from inflation, bind
     * views only once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UnitListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UnitListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Views are bound before the row is returned, so bindViews can use them straight away.
     */
    public static UnitListRow build(Context context, AttributeSet attrs, int defStyle) {
        UnitListRow_ instance = new UnitListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Notifies before the superclass call, so the fields are bound by the time the base class's
     * finish-inflate logic runs.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The row's notifier is made current only for the registration, then the previous one is
     * restored, so an enclosing object that is mid-initialization keeps its own notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null for ids absent from this row's children; the listener setup below checks for
     * that.
     */
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static UnitListRow build(Context context, AttributeSet attrs) {
        UnitListRow_ instance = new UnitListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        progress_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.progress_layout));
        expandable_layout = ((ExpandableLayout) hasViews.internalFindViewById(R.id.expandable_layout));
        indicatorIcon = ((ImageView) hasViews.internalFindViewById(R.id.indicatorIcon));
        // The inherited recycler field is bound to the recycler_lessons view.
        recycler = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_lessons));
        selectCheckBox = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.selectCheckBox));
        View view_titleView = hasViews.internalFindViewById(R.id.titleView);
        if (view_titleView!= null) {
            view_titleView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UnitListRow_ .this.titleView();
                }

            }
            );
        }
        if (selectCheckBox!= null) {
            // Fires on every change in checked state, including the programmatic setChecked in
            // bindViews, and then runs selectCheckBox.
            selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    UnitListRow_ .this.selectCheckBox();
                }

            }
            );
        }
    }

}
