package com.mellevia.IEN.utils.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication;

import java.util.List;

// Spinner rows in the app font; the first item is the hint ("اختر") in the hint colour. Attaches itself to the spinner.
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    private final Context context;

    public CustomSpinnerAdapter(Context context, List<String> items, CustomSpinner spinner) {
        super(context, R.layout.spiner_text, items);
        this.context = context;
        setDropDownViewResource(R.layout.spinner_text_dropdown);
        spinner.setAdapter(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        styleRow((TextView) view, position);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        view.setBackgroundResource(R.color.white);
        styleRow((TextView) view, position);
        return view;
    }

    private void styleRow(TextView tv, int position) {
        tv.setTypeface(MainApplication.typeface);
        if (position == 0)
            tv.setTextColor(context.getResources().getColor(R.color.spinner_hint_color));
        else
            tv.setTextColor(context.getResources().getColor(R.color.spinner_text_unselect));
    }
}
