package com.mellevia.IEN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.HomeData;
import com.mellevia.IEN.modules.ChildList.ChildListActivity_;
import com.mellevia.IEN.modules.Courses.MyCoursesActivity_;
import com.mellevia.IEN.modules.Courses.select_level.CoursesLevelListActivity_;
import com.mellevia.IEN.modules.DigitalLesson.DigitalLessonQRActivity_;
import com.mellevia.IEN.modules.Home.HomeActivity_;
import com.mellevia.IEN.modules.IenReviews.SubjectReviews.SubjectReviewsVideosListActivity_;
import com.mellevia.IEN.modules.IenReviews.Subjects.SubjectsListActivity_;
import com.mellevia.IEN.modules.LessonPlan.LessonPlanListActivity_;
import com.mellevia.IEN.modules.PlanYourLesson.PlanYourLessonActivity_;
import com.mellevia.IEN.modules.exams.ElectronicExamsActivity_;
import com.mellevia.IEN.modules.exams.levels.ExamsListActivity_;
import com.mellevia.IEN.modules.login.LoginActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

public class HomeTest extends IenTest {

    // Home with its rows, on a screen tall enough to show them all
    private static RecyclerView homeRows(HomeActivity_ home) {
        waitFor(() -> list(home.getWindow().getDecorView()) != null);
        return list(home.getWindow().getDecorView());
    }

    private static Intent tap(android.app.Activity activity, View view) {
        view.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void dashboardShowsItsSectionsAndOpensWhatIsTapped() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        RecyclerView rows = homeRows(home);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertEquals(List.of("الكتب والمقررات الدراسية", "إسهامات المسلمين", "وطني يحمي حقوقي", "التجارب التعليمية",
                "قيمنا الغالية"), titles);
        assertEquals("الكتب والمقررات الدراسية | عرض الكل | المرحلة الابتدائية | المرحلة المتوسطة",
                texts(rows.getChildAt(0)));

        // a stage loads its children
        RecyclerView stages = rows.getChildAt(0).findViewById(R.id.recycler);
        Intent courses = tap(home, stages.getChildAt(0));
        assertEquals(CoursesLevelListActivity_.class.getName(), screen(courses));
        assertEquals(3, ((CoursesLevel) courses.getSerializableExtra("parentLevels")).getId());
        assertEquals("الصف الرابع الابتدائي",
                ((ArrayList<CoursesLevel>) courses.getSerializableExtra("coursesLevels")).get(0).getTitle());
        // section titles open their lists
        assertEquals(CoursesLevelListActivity_.class.getName(),
                screen(tap(home, rows.getChildAt(0).findViewById(R.id.contenerView))));
        Intent experiments = tap(home, rows.getChildAt(3).findViewById(R.id.contenerView));
        assertEquals(SubjectReviewsVideosListActivity_.class.getName(), screen(experiments));
        assertEquals(HomeData.HomeDataType.EXPERIMENTS, experiments.getSerializableExtra("homeDataType"));
        // logged out: the login button
        assertEquals(View.VISIBLE, home.findViewById(R.id.loginBtn).getVisibility());
        assertEquals(LoginActivity_.class.getName(), screen(tap(home, home.findViewById(R.id.loginBtn))));
        // and the toolbar's register page in the browser
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_add).getVisibility());
        assertEquals(Uri.parse("https://auth.portal.example/Auth/Register?Length=4"),
                tap(home, home.findViewById(R.id.toolbar_add)).getData());

        // a refresh that fails keeps the sections listed
        SuperRecyclerView recycler = ReflectionHelpers.getField(home, "recycler");
        Screens.refreshOffline("retrofit_PORTAL_URL", recycler, home);
        assertTrue(rows.isShown());
        assertEquals(5, rows.getAdapter().getItemCount());
        assertFalse(recycler.getSwipeToRefresh().isRefreshing());
    }

    // the header's shortcuts for the logged-in role
    @Test
    public void headerShortcutsFollowTheRole() {
        login("1000000004", "Teacher@123");
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        View header = homeRows(home).getChildAt(0);
        assertEquals(View.GONE, home.findViewById(R.id.loginBtn).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.toolbar_add).getVisibility());
        assertEquals("المقررات الدراسية والأدلة", texts(header.findViewById(R.id.courses_layout_title)));
        assertEquals(View.VISIBLE, header.findViewById(R.id.plan_lesson_layout).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.sons_layout).getVisibility());
        assertEquals(MyCoursesActivity_.class.getName(), screen(tap(home, header.findViewById(R.id.courses_layout))));
        assertEquals(ElectronicExamsActivity_.class.getName(), screen(tap(home, header.findViewById(R.id.ien_exams_layout))));
        assertEquals(PlanYourLessonActivity_.class.getName(), screen(tap(home, header.findViewById(R.id.plan_lesson_layout))));

        login("1000000001", "Parent@123");
        home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        header = homeRows(home).getChildAt(0);
        assertEquals("المقررات الدراسية", texts(header.findViewById(R.id.courses_layout_title)));
        assertEquals(View.GONE, header.findViewById(R.id.plan_lesson_layout).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.sons_layout).getVisibility());
        assertEquals(ChildListActivity_.class.getName(), screen(tap(home, header.findViewById(R.id.sons_layout))));
    }

    // HomeTabView
    @Test
    public void tabBarOpensItsScreensButNotTheOneShown() {
        CoursesLevelListActivity_ courses = Robolectric.buildActivity(CoursesLevelListActivity_.class,
                CoursesLevelListActivity_.intent(RuntimeEnvironment.getApplication())
                        .showTab(true).get()).setup().get();
        assertEquals(View.VISIBLE, courses.findViewById(R.id.homeTabView).getVisibility());
        assertEquals(DigitalLessonQRActivity_.class.getName(), screen(tap(courses, courses.findViewById(R.id.digital_lesson))));
        assertEquals(SubjectsListActivity_.class.getName(), screen(tap(courses, courses.findViewById(R.id.tab_reviews_layout))));
        Intent exams = tap(courses, courses.findViewById(R.id.tab_ien_tests_layout));
        assertEquals(ExamsListActivity_.class.getName(), screen(exams));
        assertTrue(exams.getBooleanExtra("showTab", false));
        assertEquals(LessonPlanListActivity_.class.getName(), screen(tap(courses, courses.findViewById(R.id.tab_lesson_plans_layout))));
        courses.findViewById(R.id.tab_courses_layout).performClick();
        assertNull(shadowOf(courses).getNextStartedActivity());

        LessonPlanListActivity_ plans = Robolectric.buildActivity(LessonPlanListActivity_.class).setup().get();
        Intent back = tap(plans, plans.findViewById(R.id.tab_courses_layout));
        assertEquals(CoursesLevelListActivity_.class.getName(), screen(back));
        assertTrue(back.getBooleanExtra("showTab", false));
        plans.findViewById(R.id.tab_lesson_plans_layout).performClick();
        assertNull(shadowOf(plans).getNextStartedActivity());
    }
}
