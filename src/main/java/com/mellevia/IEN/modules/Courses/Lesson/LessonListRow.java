/*
 * Represents one lesson in the list. bindViews stores the lesson and shows its title, and tapping
 * anywhere on the row opens the lesson activities screen for the stored lesson.
 */
package com.mellevia.IEN.modules.Courses.Lesson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.model.Lesson;
import com.mellevia.IEN.modules.Courses.Lesson.LessonActivityes.LessonActivitiesActivity_;
import com.mellevia.IEN.recyclerview.ViewBinder;

public class LessonListRow
        extends LinearLayout
        implements ViewBinder<Object>, View.OnClickListener {
    /**
     * variables
     */

    Lesson object;
    /**
     * Child views are not looked up here. The LessonListRow_ subclass fills them in when it
     * finishes inflating, and bindViews needs lesson_name set by then.
     */
    protected ImageView img_url;
    protected ProgressBar progress;
    protected TextView lesson_name, number;
    Context context;

    @SuppressLint("ClickableViewAccessibility")
    public LessonListRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        Init();

    }

    @SuppressLint("ClickableViewAccessibility")
    public LessonListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        Init();

    }

    @SuppressWarnings("deprecation")
    private void Init() {


        setOnClickListener(this);
    }


    @Override
    public void bindViews(Object data, int position, RecyclerView recyclerView) {

        Lesson model = (Lesson) data;

        object = model;
        // For null data the stored lesson is cleared, and the title keeps whatever the previous
        // binding set.
        if (object == null) {
            return;
        }
        lesson_name.setText(object.getTitle());

    }


    @Override
    public void onClick(View view) {

    // Passes the lesson from the latest bindViews, so a recycled row opens the lesson it currently
    // shows.
    LessonActivitiesActivity_.intent(getContext())
            .lesson(object)
             .start();
    }
}
