package com.mellevia.IEN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.modules.LessonPlan.LessonPlanListActivity_;
import com.mellevia.IEN.modules.PlanYourLesson.CourseDistributionPlans.CourseDistributionPlansListActivity_;
import com.mellevia.IEN.modules.PlanYourLesson.PlanYourLessonActivity_;
import com.mellevia.IEN.modules.PlanYourLesson.PrintHelpGuidesActivity_;
import com.mellevia.IEN.modules.VimoPlayer.PdfActivity_;
import com.mellevia.IEN.modules.VimoPlayer.PdfFromURLActivity_;
import com.mellevia.IEN.modules.splash.SplashActivity_;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PlansTest extends IenTest {

    @Test
    public void aLessonPlanPrintsFromTheBrowser() {
        LessonPlanListActivity_ plans = Robolectric.buildActivity(LessonPlanListActivity_.class).setup().get();
        assertEquals("خطـط الدروس", Screens.title(plans));
        waitFor(() -> list(plans.getWindow().getDecorView()) != null);
        RecyclerView grid = list(plans.getWindow().getDecorView());
        assertEquals("خطة درس: القيمة المنزلية | خطة درس: تصنيف المخلوقات الحية",
                texts(grid.getChildAt(0)) + " | " + texts(grid.getChildAt(1)));
        grid.getChildAt(1).performClick();
        Intent browser = shadowOf(plans).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ROOT + "portal/Content/LessonPlans/2.pdf", browser.getDataString());

        // a refresh that fails keeps them listed
        Screens.refreshOffline("retrofit_PORTAL_URL", plans.recycler, plans);
        assertTrue(grid.isShown());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(plans.recycler.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void helpGuidesOpenFromTheAddressesTheMobileSettingsGive() {
        // the splash fetches the mobile settings, which hold the guides' addresses
        Robolectric.buildActivity(SplashActivity_.class).setup();
        waitFor(() -> !MainApplication.sMyPrefs.userGuide().get().isEmpty());

        PlanYourLessonActivity_ plan = Robolectric.buildActivity(PlanYourLessonActivity_.class).setup().get();
        assertEquals("خطط درسك", Screens.title(plan));
        plan.findViewById(R.id.print_help_guides_layout).performClick();
        PrintHelpGuidesActivity_ guides = Robolectric.buildActivity(PrintHelpGuidesActivity_.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        assertEquals("طباعة أدلة مساعدة", Screens.title(guides));

        guides.findViewById(R.id.calendar_guide_layout).performClick();
        PdfActivity_ calendar = Robolectric.buildActivity(PdfActivity_.class, shadowOf(guides).getNextStartedActivity()).setup().get();
        assertEquals("دليل التقويم", Screens.title(calendar));
        assertEquals(ROOT + "lms/Storage/Help/exercisebook.pdf", shadowOf((WebView) calendar.findViewById(R.id.webView)).getLastLoadedUrl());

        guides.findViewById(R.id.planning_guide_layout).performClick();
        PdfFromURLActivity_ planning = Robolectric.buildActivity(PdfFromURLActivity_.class, shadowOf(guides).getNextStartedActivity()).setup().get();
        Intent viewer = shadowOf(planning).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(ROOT + "lms/Storage/Help/userguide.pdf", viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());
        assertTrue(planning.isFinishing());
    }

    @Test
    public void withNoPdfViewerOnThePhoneTheGuideSaysSoAndClosesOnceRead() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PdfFromURLActivity_ planning = Robolectric.buildActivity(PdfFromURLActivity_.class, PdfFromURLActivity_.intent(RuntimeEnvironment.getApplication())
                .title("دليل التخطيط").pdfUrl(ROOT + "lms/Storage/Help/userguide.pdf").get()).setup().get();
        assertEquals("دليل التخطيط", Screens.title(planning));
        assertEquals("لا يوجد رابط للملف", dialogText());
        assertFalse(planning.isFinishing());
        tapDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(planning.isFinishing());
    }

    @Test
    public void aCourseCardPrintsItsDistributionPlanFromTheBrowser() {
        login("1000000004", "Teacher@123");
        PlanYourLessonActivity_ plan = Robolectric.buildActivity(PlanYourLessonActivity_.class).setup().get();
        plan.findViewById(R.id.printing_course_distribution_plans_layout).performClick();
        CourseDistributionPlansListActivity_ courses = Robolectric.buildActivity(CourseDistributionPlansListActivity_.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        assertEquals("طباعة خطط توزيع المقررات", Screens.title(courses));
        waitFor(() -> courses.getSupportFragmentManager().getFragments().size() == 3);
        List<Fragment> cards = courses.getSupportFragmentManager().getFragments();
        assertEquals("الرياضيات | العلوم | لغتي الخالدة", texts(cards.get(0).getView().findViewById(R.id.title)) + " | "
                + texts(cards.get(1).getView().findViewById(R.id.title)) + " | " + texts(cards.get(2).getView().findViewById(R.id.title)));

        cards.get(1).getView().findViewById(R.id.print_pdf).performClick();
        Intent browser = shadowOf(courses).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://plans.example//Exporter/GenerateCoursePlanPdfReport?courseId=5216&userId=3001", browser.getDataString());
    }
}
