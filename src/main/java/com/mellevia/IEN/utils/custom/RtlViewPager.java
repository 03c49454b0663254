package com.mellevia.IEN.utils.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages right to left: the pager is mirrored (so are the swipes it receives) and every page
 * is mirrored back. Positions, adapters and listeners are those of a plain ViewPager.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotationY(180);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        child.setRotationY(180);
        super.addView(child, index, params);
    }
}
