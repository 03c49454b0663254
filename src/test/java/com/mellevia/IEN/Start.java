package com.mellevia.IEN;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

// The README's start command: the app from its launcher, against the replacement server; prints what shows
public class Start extends IenTest {

    @Test
    public void run() {
        System.out.println("IEN server: " + ROOT);
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity levels = open(shadowOf(app).getNextStartedActivity());
        waitFor(() -> list(levels.getWindow().getDecorView()) != null);
        RecyclerView list = list(levels.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + texts(list.getChildAt(i)));
        }
    }

    static Activity open(Intent intent) {
        Activity activity = Screens.open(intent);
        TextView title = activity.findViewById(R.id.toolbar_title);
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + (title != null && title.getText().length() > 0 ? " — " + title.getText() : ""));
        return activity;
    }
}
