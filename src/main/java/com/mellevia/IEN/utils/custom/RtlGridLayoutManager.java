package com.mellevia.IEN.utils.custom;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

// A GridLayoutManager that always lays its columns out right to left
public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
