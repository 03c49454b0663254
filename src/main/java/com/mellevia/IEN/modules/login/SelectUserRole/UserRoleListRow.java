/*
 * A row view for one role number. bindViews shows that role's name from User.UserRolesType, and a
 * tap anywhere on the row saves the number to preferences and opens the home screen. The row is
 * its own click listener, set in Init by both constructors.
 */
package com.mellevia.IEN.modules.login.SelectUserRole;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.modules.Home.HomeActivity_;
import com.mellevia.IEN.recyclerview.ViewBinder;

public class UserRoleListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    Context context;

    protected TextView tv_title;

    protected TextView tv_roleName;

    /**
     * Role number of the most recent bindViews call; it is null before the first bind.
     */
    Integer object;

    LayoutInflater mLayoutInflater;

    public UserRoleListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    public UserRoleListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    private void Init() {
        this.setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int position, RecyclerView mRecyclerView) {
        object = (Integer) item;
        // A null item leaves the row's previous text in place and object set to null.
        if (object == null) return;
        tv_roleName.setText("الدخول كـ "+User.UserRolesType.getName(object));

    }



    // Stores the chosen role and opens the home screen
    @Override
    public void onClick(View view) {
        // Saves whatever role the row currently holds, so a recycled row saves the role of its
        // latest bind, not its first.
        MainApplication.sMyPrefs.UserRoleNumber().put(object);
        // CLEAR_TOP closes any activities above an existing home instance in the task.
        HomeActivity_.intent(getContext()).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }


}
