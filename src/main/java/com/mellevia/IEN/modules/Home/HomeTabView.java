/*
 * A tab bar view that shows one selected-tab indicator and opens the matching list screen when a
 * tab is tapped. Once its views are bound it widens its container on tablets or in landscape, then
 * hides every indicator. The hosting screen calls SetCurrenView to mark its own tab. Each tap
 * handler first checks whether the view's context already is the target activity and does nothing
 * in that case, so a screen is not opened on top of itself.
 */
package com.mellevia.IEN.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mellevia.IEN.modules.Courses.select_level.CoursesLevelListActivity;
import com.mellevia.IEN.modules.Courses.select_level.CoursesLevelListActivity_;
import com.mellevia.IEN.modules.DigitalLesson.DigitalLessonQRActivity;
import com.mellevia.IEN.modules.DigitalLesson.DigitalLessonQRActivity_;
import com.mellevia.IEN.modules.IenReviews.Subjects.SubjectsListActivity;
import com.mellevia.IEN.modules.IenReviews.Subjects.SubjectsListActivity_;
import com.mellevia.IEN.modules.LessonPlan.LessonPlanListActivity;
import com.mellevia.IEN.modules.LessonPlan.LessonPlanListActivity_;
import com.mellevia.IEN.modules.exams.levels.ExamsListActivity;
import com.mellevia.IEN.modules.exams.levels.ExamsListActivity_;
import com.mellevia.IEN.utils.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class HomeTabView extends FrameLayout {
    Context context;
    /**
     * Tabs identified by a string value equal to each constant's name.
     */
    public enum HomeTab {
        COURSES("COURSES"), LESSON_PLANS("LESSON_PLANS"), IEN_TESTS("IEN_TESTS"), IEN_REVIEWS("IEN_REVIEWS");

        private String mValue;

        HomeTab(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * Finds the tab whose value equals the string exactly (case matters). Null or an unknown
         * string gives the default, COURSES, so it never returns null.
         */
        static HomeTab mapIntToValue(final String stringValue) {
            for (HomeTab action : values()) {
                if (action.getValue().equals(stringValue)) {
                    return action;
                }
            }
            return getDefault();
        }

        static HomeTab getDefault() {
            return COURSES;
        }
    }

    @ViewById
    FrameLayout container_tab;
    @ViewById
    ImageView tab_courses_indicator,tab_lesson_plans_indicator,tab_ien_tests_indicator,tab_reviews_ien_indicator;
    public HomeTabView(Context context) {
        super(context);
        this.context=context;
    }

    public HomeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public HomeTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }
    @AfterViews
    protected void AfterViews() {
        // On tablets, or in landscape on other devices, the container's width is set to 70% of the
        // screen width, truncated: 1080 gives 756. Otherwise the width stays as laid out.
        if (Utils.isTablet(getContext())) {
            ViewGroup.LayoutParams layoutParams = container_tab.getLayoutParams();
            layoutParams.width =(int) (Utils.getScreenwidth(getContext()) * 0.7);
        } else if (Utils.isLandscape(getContext())) {
            ViewGroup.LayoutParams layoutParams = container_tab.getLayoutParams();
            layoutParams.width = (int) (Utils.getScreenwidth(getContext()) * 0.7);

        }
// Starts with no tab marked; the host chooses one later.
SetCurrenView(null);
    }

    /**
     * Hides all four indicators, then shows the one for the given tab. The value comparison
     * ignores case, but the values are distinct, so each tab matches only itself. Null leaves all
     * four hidden.
     */
    public void SetCurrenView(HomeTab tab) {
        tab_courses_indicator.setVisibility(INVISIBLE);
        tab_lesson_plans_indicator.setVisibility(INVISIBLE);
        tab_ien_tests_indicator.setVisibility(INVISIBLE);
        tab_reviews_ien_indicator.setVisibility(INVISIBLE);
        if (tab==null)
            return;
        if (tab.COURSES.getValue().equalsIgnoreCase(tab.getValue())) {
            tab_courses_indicator.setVisibility(VISIBLE);
        } else if (tab.LESSON_PLANS.getValue().equalsIgnoreCase(tab.getValue())) {
            tab_lesson_plans_indicator.setVisibility(VISIBLE);
        } else if (tab.IEN_TESTS.getValue().equalsIgnoreCase(tab.getValue())) {
            tab_ien_tests_indicator.setVisibility(VISIBLE);
        } else if (tab.IEN_REVIEWS.getValue().equalsIgnoreCase(tab.getValue())) {
            tab_reviews_ien_indicator.setVisibility(VISIBLE);
        }
    }
    @Click
    protected void digital_lesson() {
        // The check only matches when the view's context is the activity itself; a wrapped context
        // fails it, and the screen is started anyway.
        if (getContext() instanceof DigitalLessonQRActivity)
            return;
        DigitalLessonQRActivity_.intent(getContext()).start();
    }
    @Click
    protected void tab_reviews_layout() {
        if (getContext() instanceof SubjectsListActivity)
            return;
        SubjectsListActivity_.intent(getContext()).start();
    }
    @Click
    protected void tab_ien_tests_layout() {
        if (getContext() instanceof ExamsListActivity)
            return;
        // The tests and courses screens are opened with showTab(true); the others are started
        // without extras.
        ExamsListActivity_.intent(getContext()).showTab(true).start();
    }

    @Click
    protected void tab_lesson_plans_layout() {
        if (getContext() instanceof LessonPlanListActivity)
            return;
       LessonPlanListActivity_.intent(getContext()).start();
    }

    @Click
    protected void tab_courses_layout() {
        if (getContext() instanceof CoursesLevelListActivity)
            return;
        CoursesLevelListActivity_.intent(getContext()).showTab(true).start();
    }
}
