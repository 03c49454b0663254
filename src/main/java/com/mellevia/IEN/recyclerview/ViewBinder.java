package com.mellevia.IEN.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

// Implemented by the row views that DataAdapter inflates: binds one item into the row
public interface ViewBinder<T> {

    void bindViews(T item, int position, RecyclerView parent);
}
