/*
 * A menu screen that sets its toolbar title and, depending on which row is tapped, opens either
 * the help-guide screen or the course distribution plan list.
 */
package com.mellevia.IEN.modules.PlanYourLesson;

import android.widget.TextView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.modules.PlanYourLesson.CourseDistributionPlans.CourseDistributionPlansListActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_plan_your_lesson)
public class PlanYourLessonActivity extends BaseActivity {

    @ViewById
    TextView toolbar_title;

    @AfterViews
    protected void AfterViews(){
        // Runs only after the views are bound, so the layout must contain toolbar_title or this
        // call throws.
        toolbar_title.setText("خطط درسك");
    }

    @Click
    protected void print_help_guides_layout(){
        // Starts the underscore subclass, because that subclass binds the views and clicks for the
        // new screen.
        PrintHelpGuidesActivity_.intent(PlanYourLessonActivity.this).start();
    }

    @Click
    protected void printing_course_distribution_plans_layout(){
        CourseDistributionPlansListActivity_.intent(PlanYourLessonActivity.this).start();
    }

}
