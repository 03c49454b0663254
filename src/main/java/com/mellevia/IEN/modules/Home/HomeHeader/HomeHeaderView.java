/*
 * Shows the home screen's shortcut tiles and fits them to the user's role. Once the child views
 * are bound, AfterViews hides the lesson-planning and children tiles, then shows them again for
 * teachers and parents respectively. Each tile's click method opens its matching screen through
 * that screen's intent builder.
 */
package com.mellevia.IEN.modules.Home.HomeHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellevia.IEN.model.User;
import com.mellevia.IEN.modules.ChildList.ChildListActivity_;
import com.mellevia.IEN.modules.Courses.MyCoursesActivity_;
import com.mellevia.IEN.modules.PlanYourLesson.PlanYourLessonActivity_;
import com.mellevia.IEN.modules.exams.ElectronicExamsActivity_;

public class HomeHeaderView extends LinearLayout {
    /**
     * Holds the context passed to the constructor, although the click methods use getContext()
     * instead.
     */
    Context context;
    LinearLayout plan_lesson_layout, ien_exams_layout, courses_layout, sons_layout;
    TextView courses_layout_title;

    public HomeHeaderView(Context context) {
        super(context);
        this.context = context;
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Needs the tile and title fields assigned first. The two role checks are separate, so a user
     * who is both teacher and parent sees both tiles; the exams and courses tiles are never hidden
     * here.
     */
    protected void AfterViews() {

        plan_lesson_layout.setVisibility(View.GONE);
        sons_layout.setVisibility(View.GONE);
        // Sets the default courses title, which the teacher branch below replaces with a longer
        // label.
        courses_layout_title.setText("المقررات الدراسية");
        if (User.IS_TEACHER()) {
            courses_layout_title.setText("المقررات الدراسية والأدلة");
            plan_lesson_layout.setVisibility(View.VISIBLE);
        }

        if (User.IS_PARENTS()) {
            sons_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the children list; the tile is only visible, and so only clickable, for parents.
     */
    protected void sons_layout() {
        ChildListActivity_.intent(getContext()).start();
    }

    protected void plan_lesson_layout() {
        PlanYourLessonActivity_.intent(getContext()).start();
    }

    protected void ien_exams_layout() {
        ElectronicExamsActivity_.intent(getContext()).start();
    }

    protected void courses_layout() {
        MyCoursesActivity_.intent(getContext()).start();
    }

}
