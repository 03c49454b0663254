package com.mellevia.IEN;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.api.BackEnd;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.modules.login.LoginActivity_;

import cn.pedant.SweetAlert.SweetAlertDialog;


import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import ienserver.IenServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Base of the app's tests: points the app at the replacement server of stubs/server (before the application starts)
// and waits for its answers on the main looper
@RunWith(RobolectricTestRunner.class)
public abstract class IenTest {

    public static String ROOT;
    // OkHttp's request logging would fill the output
    private static final Logger OKHTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    @BeforeClass
    public static void startServer() {
        if (ROOT != null) {
            return;
        }
        ROOT = IenServer.start();
        OKHTTP_LOG.setLevel(Level.WARNING);
        // Retrofit answers on the main looper only where it sees Android's VM, as on a device
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        System.setProperty("ien.auth.url", ROOT + "auth/");
        System.setProperty("ien.lms.url", ROOT + "lms/");
        System.setProperty("ien.portal.url", ROOT + "portal/");
    }

    // no test ends while a call of the app is in flight: its answer would land on the next test's main looper
    @After
    public void waitForTheAppsCalls() {
        waitFor(() -> {
            if (callsInFlight() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return callsInFlight() == 0;
        });
    }

    // the calls still running or waiting on the app's clients: RetrofitHelper's Retrofit instances and BackEnd's Volley queue
    private static int callsInFlight() {
        try {
            int calls = 0;
            for (Field field : RetrofitHelper.class.getDeclaredFields()) {
                if (field.getType() == Retrofit.class) {
                    field.setAccessible(true);
                    Retrofit retrofit = (Retrofit) field.get(null);
                    if (retrofit != null) {
                        Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
                        calls += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
                    }
                }
            }
            Field instance = BackEnd.class.getDeclaredField("instance");
            instance.setAccessible(true);
            BackEnd backEnd = (BackEnd) instance.get(null);
            if (backEnd != null) {
                AtomicInteger requests = new AtomicInteger();
                // a filter that cancels nothing: it counts the requests the queue has not finished
                backEnd.getRequestQueue().cancelAll(request -> {
                    requests.incrementAndGet();
                    return false;
                });
                calls += requests.get();
            }
            return calls;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // the newest SweetAlert dialog on screen that is not the progress dialog, or null
    public static SweetAlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog && dialog.isShowing()
                && ((SweetAlertDialog) dialog).getAlerType() != SweetAlertDialog.PROGRESS_TYPE ? (SweetAlertDialog) dialog : null;
    }

    // the text of the newest SweetAlert dialog, waiting for it to show
    public static String dialogText() {
        waitFor(() -> dialog() != null);
        return ((TextView) dialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    // taps a button of the newest SweetAlert dialog: cn.pedant.SweetAlert.R.id.confirm_button or cancel_button
    public static void tapDialog(int button) {
        waitFor(() -> dialog() != null);
        dialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // logs in through LoginActivity_ as a user of stubs/server/ien-data.json, declining the fingerprint offer;
    // returns the screen the login opens (Home, or the role choice)
    public static Intent login(String id, String password) {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_ID)).setText(id);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.login).performClick();
        tapDialog(cn.pedant.SweetAlert.R.id.cancel_button);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    // runs the main looper until the condition holds (network answers arrive from other threads)
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // the first list on screen that shows rows
    public static RecyclerView list(View view) {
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

    public static String texts(View view) {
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
