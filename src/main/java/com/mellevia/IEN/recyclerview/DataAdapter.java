package com.mellevia.IEN.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.model.HomeData;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter for every list: each item gets a row inflated from layoutRes, whose root view is a
 * ViewBinder (the AA row class) that binds the item itself.
 * The adapter keeps the list it is given (no copy), so a caller's list and getItem() stay the same list.
 */
public class DataAdapter<T, V> extends RecyclerView.Adapter<DataAdapter.RowHolder> {

    // a null item (e.g. the header row of HomeActivity) gets its own row, never recycled for a real item
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_NULL_ITEM = 1;

    private final int layoutRes;
    private List<T> items;
    private final RecyclerView recyclerView;

    // id of the selected item (rows compare their item's id with it)
    public int lastCheckedPosition = -1;
    public HomeData.HomeDataType type;

    public DataAdapter(int layoutRes, List<T> items, RecyclerView recyclerView) {
        this.layoutRes = layoutRes;
        this.items = items != null ? items : new ArrayList<T>();
        this.recyclerView = recyclerView;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> getItem() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? TYPE_NULL_ITEM : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new RowHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ((ViewBinder<T>) holder.itemView).bindViews(items.get(position), position, recyclerView);
    }

    public static class RowHolder extends RecyclerView.ViewHolder {

        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
