/*
 * Shows the logged-in user's roles as a list to pick from, with the toolbar's menu and back icons
 * hidden. AfterViews reads the roles into list_data, and InitRecyclerView then hands that list to
 * a DataAdapter that uses the row_uset_role layout for each entry. Back presses only show a toast,
 * so the screen is left by tapping a row or by logoutBtn, which logs out and returns to the splash
 * screen.
 */
package com.mellevia.IEN.modules.login.SelectUserRole;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.modules.splash.SplashActivity_;
import com.mellevia.IEN.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectUserRoleActivity extends BaseActivity {

    /**
     * Holds the role numbers from User.ValidRolesCount. It stays null when no user is logged in,
     * and InitRecyclerView then swaps in an empty list.
     */
    List<Integer> list_data;
    public SuperRecyclerView recycler;
    public ImageView toolbar_back;
    public ImageView toolbar_menu;
    protected TextView toolbar_title;
    private DataAdapter adapter;


    /**
     * Relies on the view fields already being bound. SelectUserRoleActivity_ calls this at the end
     * of onViewChanged.
     */
    protected void AfterViews() {
        toolbar_title.setText("اختيار الدور");
        toolbar_menu.setVisibility(View.INVISIBLE);
        // No field holds the menu title, so it is looked up by id each time.
        findViewById(R.id.toolbar_menu_title).setVisibility(View.INVISIBLE);
        toolbar_back.setVisibility(View.INVISIBLE);
        User mUser = User.GetLoginUser();
        if (mUser != null) {
            list_data = User.ValidRolesCount(mUser.getRoles());
        }
        InitRecyclerView();

    }


    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        final LinearLayoutManager llm = new LinearLayoutManager(this);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(llm);
        // Without a logged-in user, the adapter gets an empty list instead of null, and the screen
        // shows no rows.
        if (list_data == null) {
            list_data = new ArrayList<>();
        }
        adapter = new DataAdapter(R.layout.row_uset_role, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
    }

    protected void logoutBtn() {
        User.LogOut();
        // CLEAR_TOP closes any activities above an existing splash instance in the task. finish()
        // then closes this screen as well.
        SplashActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        finish();
    }



    @Override
    protected void toolbar_back() {
        // The hidden back icon goes through onBackPressed, so it too only shows the toast.
        onBackPressed();
    }

    // The user must pick a role before leaving this screen
    @Override
    public void onBackPressed() {
        MainApplication.Toast("يرجى اختيار الدور");
    }


}
