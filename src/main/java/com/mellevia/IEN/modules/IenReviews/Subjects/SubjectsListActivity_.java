/*
 * Subclass that gives the subjects list its layout and view binding and offers an intent builder
 * with no extras. onCreate registers this activity on its own notifier through init_ while that
 * notifier is current, runs the base onCreate, restores the previous notifier and then sets the
 * layout. setContentView notifies the listener, so onViewChanged fills the fields, wires the
 * toolbar clicks and finally calls AfterViews, which loads the list.
 */
package com.mellevia.IEN.modules.IenReviews.Subjects;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication_;
import com.mellevia.IEN.modules.Home.HomeTabView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubjectsListActivity_
    extends SubjectsListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored after super.onCreate, so only this activity's notifier keeps the registration
        // made in init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the base class is fully created before view
        // binding and AfterViews start the data request.
        setContentView(R.layout.activity_subjects_list);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    /**
     * This screen has no extras to read, so init_ only registers the listener and fills
     * mLayoutInflater and mApp.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so any later setContentView repeats the lookup and calls
        // AfterViews again, which builds a new adapter and issues another request.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        // Returns null for a class never passed to putBean; storing the same class again replaces
        // the earlier bean.
        return((T) beans_.get(clazz));
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // AfterViews uses toolbar_title, recycler and homeTabView without null checks, so
        // activity_subjects_list must contain those ids; other missing ids just leave nulls.
        this.status_bar = hasViews.internalFindViewById(R.id.status_bar);
        this.toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        this.toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        this.recycler = ((SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler));
        this.homeTabView = ((HomeTabView) hasViews.internalFindViewById(R.id.homeTabView));
        this.paddingView = hasViews.internalFindViewById(R.id.paddingView);
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        // Listeners are attached only when the button exists, so a layout without them skips the
        // wiring.
        if (toolbar_menu!= null) {
            toolbar_menu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SubjectsListActivity_.this.toolbar_menu();
                }

            }
            );
        }
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SubjectsListActivity_.this.toolbar_back();
                }

            }
            );
        }
        onAfterViewsAnnotation();
        // Runs after all fields are bound; moving it above the lookups would hand AfterViews null
        // views.
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SubjectsListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, and fragment_ is kept so the
            // result goes back to the fragment.
            super(fragment.getActivity(), SubjectsListActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // If a fragment starts the activity, the result goes to the fragment. With an Activity
            // context, the start passes the request code and lastOptions. Any other context starts
            // without a request code, so no result returns.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
