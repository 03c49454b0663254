package com.mellevia.IEN;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import ienserver.IenServer;

// Points the app at the replacement server of stubs/server and waits for its answers on the main looper
public final class IenTestSupport {

    public static final String ROOT = IenServer.start();
    // OkHttp's request logging would fill the output
    private static final Logger OKHTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    static {
        OKHTTP_LOG.setLevel(Level.WARNING);
        System.setProperty("ien.auth.url", ROOT + "auth/");
        System.setProperty("ien.lms.url", ROOT + "lms/");
        System.setProperty("ien.portal.url", ROOT + "portal/");
    }

    private IenTestSupport() {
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
}
