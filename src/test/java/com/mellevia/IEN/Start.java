package com.mellevia.IEN;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The README's start command: the app from its launcher, against the replacement server; prints what shows
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        System.out.println("IEN server: " + IenTestSupport.ROOT);
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        IenTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity levels = open(shadowOf(app).getNextStartedActivity());
        IenTestSupport.waitFor(() -> list(levels.getWindow().getDecorView()) != null);
        RecyclerView list = list(levels.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + texts(list.getChildAt(i)));
        }
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TextView title = activity.findViewById(R.id.toolbar_title);
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + (title != null && title.getText().length() > 0 ? " — " + title.getText() : ""));
        return activity;
    }

    // the first list on screen that shows rows
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = texts(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() > 0 ? " | " : "").append(child);
                }
            }
        }
        return text.toString();
    }
}
