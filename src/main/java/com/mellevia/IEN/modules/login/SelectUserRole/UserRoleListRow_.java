/*
 * Binds tv_roleName and tv_title once the row's children exist, using the same notifier scheme as
 * the activities. A row inflated from XML is bound in onFinishInflate. The static build methods
 * construct a row and call onFinishInflate directly, which runs the same binding. init_ registers
 * the row with its own notifier during construction, so the later notify call reaches
 * onViewChanged.
 */
package com.mellevia.IEN.modules.login.SelectUserRole;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserRoleListRow_
    extends UserRoleListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures that notifyViewChanged runs at most once per row, however often onFinishInflate is
     * called.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserRoleListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UserRoleListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * The constructor alone binds nothing; the explicit onFinishInflate call here is what fills
     * the view fields.
     */
    public static UserRoleListRow build(Context context, AttributeSet attrs, int defStyle) {
        UserRoleListRow_ instance = new UserRoleListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Binding runs here, after the children are attached, because during construction
            // findViewById would not find them yet.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this row's notifier only for the registration and then restores the previous
        // one, so the listener is not added to an enclosing activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, as in the activities: a wrong type fails where the result is assigned.
        return ((T)findViewById(id));
    }

    public static UserRoleListRow build(Context context, AttributeSet attrs) {
        UserRoleListRow_ instance = new UserRoleListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids that are missing from the row's layout leave these fields null.
        tv_roleName = ((TextView) hasViews.internalFindViewById(R.id.tv_roleName));
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    }

}
