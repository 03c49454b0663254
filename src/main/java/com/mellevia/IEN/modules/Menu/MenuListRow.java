/*
 * One row of the menu list. It shows an item's icon and label, and when tapped it closes the menu
 * and opens the screen for the item's action. bindViews stores the bound MenuItem, so the click
 * handler registered on the whole row acts on whichever item was bound last. onClick closes the
 * menu first, then compares the action string with each MenuEnum value. It skips navigation when
 * the host is already the target screen, and most targets also need the login flag.
 */
package com.mellevia.IEN.modules.Menu;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.modules.ChildList.ChildListActivity;
import com.mellevia.IEN.modules.ChildList.ChildListActivity_;
import com.mellevia.IEN.modules.Courses.MyCoursesActivity;
import com.mellevia.IEN.modules.Courses.MyCoursesActivity_;
import com.mellevia.IEN.modules.Home.HomeActivity;
import com.mellevia.IEN.modules.Home.HomeActivity_;
import com.mellevia.IEN.modules.PlanYourLesson.PlanYourLessonActivity;
import com.mellevia.IEN.modules.PlanYourLesson.PlanYourLessonActivity_;
import com.mellevia.IEN.modules.Settings.SettingsActivity;
import com.mellevia.IEN.modules.Settings.SettingsActivity_;
import com.mellevia.IEN.modules.exams.ElectronicExamsActivity;
import com.mellevia.IEN.modules.exams.ElectronicExamsActivity_;
import com.mellevia.IEN.modules.login.LoginActivity;
import com.mellevia.IEN.modules.login.LoginActivity_;
import com.mellevia.IEN.modules.login.SelectUserRole.SelectUserRoleActivity;
import com.mellevia.IEN.modules.login.SelectUserRole.SelectUserRoleActivity_;
import com.mellevia.IEN.recyclerview.ViewBinder;

/**
 * Typed as ViewBinder<Object>, so the adapter can pass any element; bindViews casts it to
 * MenuItem.
 */
public class MenuListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    protected ImageView menu_icon;
    protected TextView title;

    Context context;

    public MenuListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    public MenuListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    /**
     * The whole row, not just the icon or title, receives taps.
     */
    private void Init() {
        this.setOnClickListener(this);
    }

    /**
     * Replaced on every bind, so a recycled row always acts on its current item.
     */
    MenuItem menuItem;

    @Override
    public void bindViews(Object data, int position, RecyclerView recyclerView) {
        // A non-MenuItem element throws ClassCastException. A null item leaves the previous icon
        // and text on screen, but onClick then only closes the menu.
        menuItem = (MenuItem) data;
        if (menuItem == null)
            return;
        menu_icon.setImageResource(menuItem.getMenu_Icon());
        title.setText(menuItem.getMenu_Name());
    }

    /**
     * The context is cast to BaseActivity without a check. The menu is closed before the null
     * check, so even a row with no item closes it.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity) getContext()).onBackPressed();
        if (menuItem == null) {
            return;
        }
        // Action strings are compared case-insensitively. Home and change-role start with
        // FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task comes forward and the
        // activities above it are finished.
        if (MenuItem.MenuEnum.HOME.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
            // Each branch checks the current host first, so tapping the entry for the screen
            // already shown only closes the menu.
            if (getContext() instanceof HomeActivity)
                return;
            HomeActivity_.intent(getContext()).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        } else if (MenuItem.MenuEnum.COURSES.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
            // Courses, exams, sons, lesson planning and role change do nothing while the login
            // flag is false. Login and settings have no such check.
            if (!MainApplication.sMyPrefs.ISLogin().get())
                return;
            if (getContext() instanceof MyCoursesActivity)
                return;
            MyCoursesActivity_.intent(getContext()).start();
        } else if (MenuItem.MenuEnum.IEN_EXAMS.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
            if (!MainApplication.sMyPrefs.ISLogin().get())
                return;
            if (getContext() instanceof ElectronicExamsActivity)
                return;
            ElectronicExamsActivity_.intent(getContext()).start();
        } else if (MenuItem.MenuEnum.SONS.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
            if (!MainApplication.sMyPrefs.ISLogin().get())
                return;
            if (getContext() instanceof ChildListActivity)
                return;
            ChildListActivity_.intent(getContext()).start();
        } else if (MenuItem.MenuEnum.PLAN_LESSON.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
            if (!MainApplication.sMyPrefs.ISLogin().get())
                return;
            if (getContext() instanceof PlanYourLessonActivity)
                return;
            PlanYourLessonActivity_.intent(getContext()).start();
        } else if (MenuItem.MenuEnum.CHANGE_ROLE.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
            if (!MainApplication.sMyPrefs.ISLogin().get())
                return;
            if (getContext() instanceof SelectUserRoleActivity)
                return;
            SelectUserRoleActivity_.intent(getContext()).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        } else if (MenuItem.MenuEnum.LOGIN.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
            if (getContext() instanceof LoginActivity)
                return;
            LoginActivity_.intent(getContext()).start();
        } else if (MenuItem.MenuEnum.SETTINGS.getValue().equalsIgnoreCase(menuItem.getMenu_Enum())) {
            if (getContext() instanceof SettingsActivity)
                return;
            SettingsActivity_.intent(getContext()).start();
        }
    }
}
