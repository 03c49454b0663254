/*
 * A side menu built on LinearLayout, with a header for the signed-in user and a RecyclerView of
 * navigation entries. The view fields start null and must be assigned by a subclass before
 * AfterViews runs. AfterViews fills the header, builds the entry list from the login flag and the
 * User role checks, then hands that list to a DataAdapter that uses row_menu_list rows. The close
 * button asks the host BaseActivity to go back.
 */
package com.mellevia.IEN.modules.Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends LinearLayout {

    Context context;

    public MenuFragment(Context context) {
        super(context);
        this.context = context;
    }

    public MenuFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MenuFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    RecyclerView recycler;
    // Recycler View
    DataAdapter adapter;
    // Data
    List<MenuItem> menuItems;


    /**
     * The order matters: initMenuItem must run before InitRecyclerView, because the adapter
     * receives the menuItems reference, which stays null until initMenuItem creates it.
     */
    protected void AfterViews() {
        initMenuUser();
        initMenuItem();
        InitRecyclerView();
    }

    /**
     * Both labels are hidden by default in initMenuUser and become visible only when a stored
     * login user exists.
     */
    TextView tv_userName, tv_userEmail;
    ImageView userImage;

    /**
     * Both text views are hidden first. A user who is not logged in sees only the logo image. A
     * logged-in user with no stored User keeps the user image, and the text is cleared and stays
     * hidden. Otherwise the name shown is the Arabic first name, a space, then the Arabic family
     * name.
     */
    private void initMenuUser() {
        tv_userName.setVisibility(View.GONE);
        tv_userEmail.setVisibility(View.GONE);
        if (!MainApplication.sMyPrefs.ISLogin().get()) {
            userImage.setImageResource(R.drawable.ic_menu_logo);
            return;
        }
        userImage.setImageResource(R.drawable.ic_menu_user_image);
        tv_userName.setText("");
        tv_userEmail.setText("");
        User user = User.GetLoginUser();
        if (user != null) {
            tv_userName.setVisibility(View.VISIBLE);
            tv_userEmail.setVisibility(View.VISIBLE);
            tv_userName.setText(user.getArabicFirstName() + " " + user.getArabicFamilyName());
            tv_userEmail.setText(user.getEmail());
        }
    }

    private void InitRecyclerView() {

        // Fixed size tells RecyclerView that content changes never alter its own size. A null item
        // animator makes adapter updates show without animation.
        recycler.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycler.setItemAnimator(null);
        recycler.setLayoutManager(mLayoutManager);

        adapter = new DataAdapter(R.layout.row_menu_list, menuItems, recycler);
        recycler.setAdapter(adapter);
    }

    /**
     * Entries are appended in display order, and Home and Settings are always present. For
     * example, a logged-in user for whom only IS_PARENTS holds gets Home, Courses, Exams, Sons and
     * Settings (five rows). A user who is not logged in and matches no role check gets Home,
     * Settings and Login.
     */
    private void initMenuItem() {
        menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("الرئيسية", R.drawable.ic_menu_home, MenuItem.MenuEnum.HOME));
        if (User.IS_TEACHER()) {
            menuItems.add(new MenuItem("المقررات الدراسية والأدلة", R.drawable.ic_menu_courses, MenuItem.MenuEnum.COURSES));
            menuItems.add(new MenuItem("الإختبارات الإلكترونية", R.drawable.ic_menu_ien_exams, MenuItem.MenuEnum.IEN_EXAMS));
            menuItems.add(new MenuItem("خطط درسك", R.drawable.ic_menu_plan_lesson, MenuItem.MenuEnum.PLAN_LESSON));
        }
        if (User.IS_STUDENT() || User.IS_PARENTS()) {
            menuItems.add(new MenuItem("المقررات الدراسية", R.drawable.ic_menu_courses, MenuItem.MenuEnum.COURSES));
            menuItems.add(new MenuItem("الإختبارات الإلكترونية", R.drawable.ic_menu_ien_exams, MenuItem.MenuEnum.IEN_EXAMS));
        }
        if (User.IS_PARENTS()) {
            menuItems.add(new MenuItem("أبنائي", R.drawable.ic_menu_sons, MenuItem.MenuEnum.SONS));
        }
        menuItems.add(new MenuItem("الإعدادات", R.drawable.ic_menu_courses, MenuItem.MenuEnum.SETTINGS));
        // The Login entry appears only while the login flag is false.
        if (!MainApplication.sMyPrefs.ISLogin().get()) {
            menuItems.add(new MenuItem("تسجيل الدخول", R.drawable.ic_menu_login, MenuItem.MenuEnum.LOGIN));
        }
    }

    /**
     * Closing is delegated to the host's onBackPressed. If the context is not a BaseActivity,
     * tapping the button does nothing.
     */
    protected void closeMenuBtn() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).onBackPressed();
        }
    }

}
