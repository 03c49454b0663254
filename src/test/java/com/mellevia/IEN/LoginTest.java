package com.mellevia.IEN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.modules.Home.HomeActivity_;
import com.mellevia.IEN.modules.VimoPlayer.PdfActivity_;
import com.mellevia.IEN.modules.login.LoginActivity_;
import com.mellevia.IEN.modules.login.SelectUserRole.SelectUserRoleActivity_;
import com.mellevia.IEN.modules.splash.SplashActivity_;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;

public class LoginTest extends IenTest {

    private static LoginActivity_ typeIn(String id, String password) {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_ID)).setText(id);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        return activity;
    }

    @Test
    public void idAndPasswordLogInStoreTheTokenAndOpenHome() {
        LoginActivity_ activity = typeIn("1000000004", "Teacher@123");
        activity.findViewById(R.id.cb_rememberMe).performClick();
        activity.findViewById(R.id.login).performClick();
        assertEquals("هل تريد تسجيل الدخول بالبصمه؟", dialogText());
        tapDialog(cn.pedant.SweetAlert.R.id.cancel_button);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(MainApplication.sMyPrefs.ISLogin().get());
        assertTrue(MainApplication.sMyPrefs.UserAccessToken().get().startsWith("bearer "));
        assertEquals(4, (int) MainApplication.sMyPrefs.UserRoleNumber().get());
        assertEquals("3001", MainApplication.sMyPrefs.UserLoginID().get());
        // remember me keeps the ID for the next login
        assertEquals("1000000004", ((EditText) Robolectric.buildActivity(LoginActivity_.class).setup().get()
                .findViewById(R.id.et_ID)).getText().toString());
    }

    // a wrong finger first, then the right one: the fingerprint login is kept and Home opens once
    @Test
    public void fingerprintOfferAWrongFingerThenTheRightOneOpensHomeOnce() {
        LoginActivity_ activity = typeIn("1000000004", "Teacher@123");
        activity.findViewById(R.id.login).performClick();
        tapDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.failCurrentSessionOnce();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitForTheAppsCalls();

        assertEquals(HomeActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(MainApplication.sMyPrefs.FingerPrint().get());
    }

    // the login's form and answer, with the password and the token, stay out of the device's log
    @Test
    public void loginWritesNoPasswordOrTokenToTheLog() {
        List<String> lines = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { lines.add(record.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        Logger log = Logger.getLogger("okhttp3.OkHttpClient");
        log.setLevel(Level.ALL);
        log.addHandler(handler);
        try {
            login("1000000004", "Teacher@123");
        } finally {
            log.removeHandler(handler);
            log.setLevel(Level.WARNING);
        }
        String logged = String.join("\n", lines);
        assertFalse(logged.contains("Teacher"));
        assertFalse(logged.contains(MainApplication.sMyPrefs.UserAccessToken().get().substring("bearer ".length())));
    }

    @Test
    public void emptyFieldsWrongPasswordAndNoValidRoleAreRefused() {
        typeIn("", "Teacher@123").findViewById(R.id.login).performClick();
        assertEquals("يرجى إدخال رقم الهوية / الإقامة", dialogText());
        dialog().dismiss();

        typeIn("1000000004", "").findViewById(R.id.login).performClick();
        assertEquals("يرجى إدخال كلمة المرور", dialogText());
        dialog().dismiss();

        typeIn("1000000004", "wrong").findViewById(R.id.login).performClick();
        assertEquals("خطأ في اسم المستخدم أو كلمة المرور.", dialogText());
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
        dialog().dismiss();

        LoginActivity_ admin = typeIn("1000000006", "Admin@123");
        admin.findViewById(R.id.login).performClick();
        tapDialog(cn.pedant.SweetAlert.R.id.cancel_button);
        waitFor(() -> dialogText().startsWith("لا يمكنك"));
        assertEquals("لا يمكنك استخدام التطبيق. من فضلك قم بزيارة الموقع الإلكتروني", dialogText());
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
        assertEquals("", MainApplication.sMyPrefs.UserAccessToken().get());
        assertEquals(null, shadowOf(admin).getNextStartedActivity());
    }

    @Test
    public void severalRolesChooseOneOnTheRoleScreen() {
        Intent next = login("1000000005", "Multi@123");
        assertEquals(SelectUserRoleActivity_.class.getName(), next.getComponent().getClassName());

        SelectUserRoleActivity_ roles = Robolectric.buildActivity(SelectUserRoleActivity_.class, next).setup().get();
        RecyclerView list = list(roles.getWindow().getDecorView());
        assertEquals(2, list.getChildCount());
        assertEquals("الدخول كـ ولي الأمر", texts(list.getChildAt(0)));
        assertEquals("الدخول كـ معلم", texts(list.getChildAt(1)));

        list.getChildAt(1).performClick();
        assertEquals(4, (int) MainApplication.sMyPrefs.UserRoleNumber().get());
        assertEquals(HomeActivity_.class.getName(),
                shadowOf(roles).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void roleScreenRefusesBackAndLogsOutToTheSplash() {
        SelectUserRoleActivity_ roles = Robolectric.buildActivity(SelectUserRoleActivity_.class,
                login("1000000005", "Multi@123")).setup().get();
        roles.onBackPressed();
        assertEquals("يرجى اختيار الدور", dialogText());
        assertFalse(roles.isFinishing());

        roles.findViewById(R.id.logoutBtn).performClick();
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
        assertEquals("", MainApplication.sMyPrefs.UserAccessToken().get());
        assertEquals("", MainApplication.sMyPrefs.user().get());
        assertEquals(-1, (int) MainApplication.sMyPrefs.UserRoleNumber().get());
        assertEquals(SplashActivity_.class.getName(),
                shadowOf(roles).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerAndForgotPasswordOpenTheBrowserOrElseShowThePageInTheApp() {
        String register = "https://auth.ien.edu.sa/Auth/Register?Length=4";
        String forgot = "https://auth.ien.edu.sa/Auth/ForgetpasswordWizard";
        // as on a device, starting an intent nothing handles fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();

        activity.findViewById(R.id.signUpBtn).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity_.class.getName(), page.getComponent().getClassName());
        assertEquals(register, page.getStringExtra("pdfUrl"));
        PdfActivity_ pdf = Robolectric.buildActivity(PdfActivity_.class, page).setup().get();
        assertEquals(register, shadowOf((WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl());

        activity.findViewById(R.id.forget_password).performClick();
        assertEquals(forgot, shadowOf(activity).getNextStartedActivity().getStringExtra("pdfUrl"));

        // with a browser the pages open there
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("browser", "browser.Browser"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new ComponentName("browser", "browser.Browser"), filter);
        activity.findViewById(R.id.signUpBtn).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(register), browser.getData());
        activity.findViewById(R.id.forget_password).performClick();
        assertEquals(Uri.parse(forgot), shadowOf(activity).getNextStartedActivity().getData());
    }
}
