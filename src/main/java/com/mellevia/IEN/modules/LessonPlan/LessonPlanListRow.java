/*
 * A grid cell for one lesson plan. bindViews stores the item, shows its name and loads its
 * thumbnail resolved against the portal URL. A click anywhere on the cell opens the plan's print
 * URL with ACTION_VIEW. The child view fields are assigned by LessonPlanListRow_ after inflation.
 */
package com.mellevia.IEN.modules.LessonPlan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.joooonho.SelectableRoundedImageView;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.model.LessonPlan;
import com.mellevia.IEN.recyclerview.ViewBinder;
import com.mellevia.IEN.utils.Utils;

public class LessonPlanListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    /**
     * Holds the most recently bound item; onClick reads it.
     */
    LessonPlan object;
    Context context;

    protected TextView tv_title;
    protected SelectableRoundedImageView image;
    protected ProgressBar progress;
    LayoutInflater mLayoutInflater;


    public LessonPlanListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }
    public LessonPlanListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        // The whole cell is the click target.
        this.setOnClickListener(this);


    }

    @Override
    public void bindViews(Object viewItem, int position, RecyclerView recyclerView) {
        // Any item that is not a LessonPlan throws ClassCastException here. A null item returns
        // early and leaves the views showing their earlier content.
        object = (LessonPlan) viewItem;
        if (object == null)
            return;

        tv_title.setText(object.getName());
        // The stored thumbnail path is combined with the portal base URL before the image loads
        // into image while progress is shown.
        Utils.loadImage(Constants.GetFullPath(object.getThumbnail(), RetrofitHelper.RequestType.PORTAL_URL), image, progress);
    }

    @Override
    public void onClick(View v) {
        if (object == null)
            return;
        // Uri.parse throws on a null URL, and startActivity throws when no app handles the link.
        // Both cases land in the catch and show the same toast.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(object.getFullPrintUrl()));
            getContext().startActivity(i);
        } catch (Exception e) {
            MainApplication.Toast("لا يوجد رابط للملف");
        }
    }
}
