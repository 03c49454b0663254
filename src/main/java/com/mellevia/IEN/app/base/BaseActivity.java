/*
 * Base for the app's screens: on creation and on each resume it registers itself with
 * MainApplication, and it prepares a progress dialog that ShowProgress and HideProgress toggle.
 * Once AndroidAnnotations has bound the views, it sets the keyboard mode and runs the onAfterViews
 * and postAfterViews hooks for subclasses. It then sizes an optional status_bar view and wraps the
 * content in a right-side sliding menu inflated from fragment_meun. Back closes that menu first,
 * and the toolbar buttons either go back or restart the task at the exams list.
 */
package com.mellevia.IEN.app.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.modules.Menu.MenuFragment;
import com.mellevia.IEN.modules.exams.levels.ExamsListActivity_;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;

@EActivity
public abstract class BaseActivity extends AppCompatActivity {
    public MainApplication mApp;
    protected View status_bar;
    protected ImageView toolbar_menu;
    @SystemService
    public LayoutInflater mLayoutInflater;
    /**
     * Built in onCreate, so it is non-null by the time ShowProgress or HideProgress can be called
     * from the UI.
     */
    SweetAlertDialog pDialog;

    MenuFragment menuFragment;
    public SlidingRootNav slidingRootNav;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, which is why this
        // comes first.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Registered here and again in onResume, so the activity last created or resumed is the
        // one handed to MainApplication.
        MainApplication.setBaseActivity(BaseActivity.this);
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorAccent));
        pDialog.setTitleText("");
        // Not cancelable by the user, so the dialog stays up until HideProgress dismisses it.
        pDialog.setCancelable(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.setBaseActivity(BaseActivity.this);

    }

    protected void preAfterViews() {

    }


    @AfterViews
    protected void onAfterViewsAnnotation() {
        // The second call replaces the mode set by the first, so the keyboard starts hidden and
        // the window pans rather than resizes when it opens.
        getWindow().    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.
                        SOFT_INPUT_ADJUST_PAN);
        // The subclass hooks run before status bar sizing and menu injection, so a subclass that
        // assigns status_bar in onAfterViews still gets it sized.
        onAfterViews();
        postAfterViews();
        if (status_bar != null) {
            status_bar.getLayoutParams().height = getStatusBarHeight();
        }


        // The cast holds only if the root element of fragment_meun is a MenuFragment view; with a
        // null parent it is not attached here but handed to the builder.
        menuFragment = (MenuFragment) mLayoutInflater.inflate(R.layout.fragment_meun, null);

        // The menu slides in from the right by 260 without scaling the content, and the content
        // ignores clicks while the menu is open. Locking stops swipe gestures from opening it.
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withMenuView(menuFragment)
                .withDragDistance(260)
                .withRootViewScale(1)
                .withGravity(SlideGravity.RIGHT)
                .withRootViewElevation(10)
                .withMenuLocked(true)
                .withContentClickableWhenMenuOpened(false)
                .inject();

    }


    /**
     * Looks up the platform's status_bar_height dimension in pixels; below KitKat, or when the
     * lookup returns 0, the result stays 0 and status_bar gets zero height.
     */
    public int getStatusBarHeight() {
        int result = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Resources resources = getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }

        return result;
    }

    /**
     * Does nothing below Lollipop; translucent status must be cleared and system bar backgrounds
     * enabled for setStatusBarColor to show.
     */
    public void statusbarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    protected void onAfterViews() {

    }

    protected void AfterViews() {

    }

    protected void postAfterViews() {

    }

    public void ShowProgress() {
        // Any exception from show is swallowed, so a call while the window is gone does not crash.
        try {
            if (pDialog != null) pDialog.show();
        } catch (Exception e) {

        }
    }

    public void HideProgress() {
        try {
            // The isShowing check skips dismissing a dialog that is not up; exceptions are ignored
            // here as well.
            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        } catch (Exception e) {

        }
    }


    @Override
    public void onBackPressed() {
        // An open sliding menu consumes the first back press; only the next one reaches the
        // default handling.
        if ((slidingRootNav != null) && slidingRootNav.isMenuOpened()) {
            slidingRootNav.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * AndroidAnnotations binds this to the view whose id matches the method name. CLEAR_TASK with
     * NEW_TASK leaves the exams list as the only activity in a fresh task.
     */
    @Click
    protected void toolbar_menu() {
        finish();
        ExamsListActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start();
    }

    @Click
    protected void toolbar_back() {
        // Routed through onBackPressed so this button also closes an open menu before leaving.
        onBackPressed();
    }


    /**
     * Maps Arabic-Indic digits to ASCII and drops Arabic and Latin commas, so "١،٢٣٤" becomes
     * "1234". The empty-string prefix turns a null argument into the text "null" instead of
     * throwing.
     */
    public static String convertNumberToEN(String string) {
        String number = "" + string;
        number = number.replaceAll("١", "1");
        number = number.replaceAll("٢", "2");
        number = number.replaceAll("٣", "3");
        number = number.replaceAll("٤", "4");
        number = number.replaceAll("٥", "5");
        number = number.replaceAll("٦", "6");
        number = number.replaceAll("٧", "7");
        number = number.replaceAll("٨", "8");
        number = number.replaceAll("٩", "9");
        number = number.replaceAll("٠", "0");
        number = number.replaceAll("/+/", "+");
        number = number.replaceAll("،", "");
        number = number.replaceAll(",", "");

        return number;
    }
}
