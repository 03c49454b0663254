package com.mellevia.IEN;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.modules.exams.levels.ExamsListActivity_;
import com.mellevia.IEN.modules.splash.SplashActivity_;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends IenTest {

    @Test
    public void launcherShowsSplashThenTheExamLevelsFromTheServer() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity_.class.getName(), launch.getComponent().getClassName());
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class, launch).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ExamsListActivity_.class.getName(), next.getComponent().getClassName());
        // the mobile settings fetched on the way fill the books address
        assertEquals(ROOT + "books/", MainApplication.sMyPrefs.booksUrl().get());

        ExamsListActivity_ levels = Robolectric.buildActivity(ExamsListActivity_.class, next).setup().get();
        waitFor(() -> list(levels.getWindow().getDecorView()) != null);
        RecyclerView list = list(levels.getWindow().getDecorView());
        assertEquals("المرحلة الابتدائية | المرحلة المتوسطة",
                texts(list.getChildAt(0)) + " | " + texts(list.getChildAt(1)));
    }
}
