package com.mellevia.IEN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.modules.ChildList.ChildListActivity_;
import com.mellevia.IEN.modules.Courses.MyCoursesActivity_;
import com.mellevia.IEN.modules.Home.HomeActivity_;
import com.mellevia.IEN.modules.Menu.MenuFragment;
import com.mellevia.IEN.modules.PlanYourLesson.PlanYourLessonActivity_;
import com.mellevia.IEN.modules.Settings.SettingsActivity_;
import com.mellevia.IEN.modules.exams.ElectronicExamsActivity_;
import com.mellevia.IEN.modules.login.LoginActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

// The side menu that BaseActivity hands to SlidingRootNav in every screen (kept locked: its rows are tapped directly)
public class MenuTest extends IenTest {

    private static MenuFragment menu(View view) {
        if (view instanceof MenuFragment) {
            return (MenuFragment) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MenuFragment found = menu(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView rows(Activity activity) {
        return menu(activity.getWindow().getDecorView()).findViewById(R.id.recycler);
    }

    private static String titles(Activity activity) {
        return texts(rows(activity));
    }

    // taps row i of a fresh screen's menu; returns the screen it opens, or null
    private static String open(Class<? extends Activity> screen, int row) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        rows(activity).getChildAt(row).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutMenuOffersHomeSettingsAndLogin() {
        SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        assertEquals("الرئيسية | الإعدادات | تسجيل الدخول", titles(settings));
        assertEquals(View.GONE, menu(settings.getWindow().getDecorView()).findViewById(R.id.tv_userName).getVisibility());

        assertEquals(HomeActivity_.class.getName(), open(SettingsActivity_.class, 0));
        assertEquals(SettingsActivity_.class.getName(), open(LoginActivity_.class, 1));
        assertNull(open(SettingsActivity_.class, 1));
        assertEquals(LoginActivity_.class.getName(), open(SettingsActivity_.class, 2));
        assertNull(open(LoginActivity_.class, 2));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void menuRowsFollowTheStoredRole() {
        login("1000000004", "Teacher@123");
        SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        assertEquals("الرئيسية | المقررات الدراسية والأدلة | الإختبارات الإلكترونية | خطط درسك | الإعدادات",
                titles(settings));
        MenuFragment menu = menu(settings.getWindow().getDecorView());
        assertEquals("منى القحطاني", texts(menu.findViewById(R.id.tv_userName)));
        assertEquals("u3001@mail.example", texts(menu.findViewById(R.id.tv_userEmail)));
        assertEquals(MyCoursesActivity_.class.getName(), open(SettingsActivity_.class, 1));
        assertEquals(ElectronicExamsActivity_.class.getName(), open(SettingsActivity_.class, 2));
        assertEquals(PlanYourLessonActivity_.class.getName(), open(SettingsActivity_.class, 3));

        login("1000000001", "Parent@123");
        assertEquals("الرئيسية | المقررات الدراسية | الإختبارات الإلكترونية | أبنائي | الإعدادات",
                titles(Robolectric.buildActivity(SettingsActivity_.class).setup().get()));
        assertEquals(MyCoursesActivity_.class.getName(), open(SettingsActivity_.class, 1));
        assertEquals(ChildListActivity_.class.getName(), open(SettingsActivity_.class, 3));
    }
}
