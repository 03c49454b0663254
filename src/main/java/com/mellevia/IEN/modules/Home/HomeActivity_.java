/*
 * Extends HomeActivity with the view binding, the bean map and the launch helpers it relies on.
 * onCreate makes its own notifier current, registers itself, fills the inflater and application
 * fields, runs HomeActivity.onCreate (the update check), restores the previous notifier and only
 * then sets the activity_home layout. Every setContentView override notifies listeners, which
 * calls onViewChanged: it looks up the views, attaches click handlers, then runs
 * onAfterViewsAnnotation and AfterViews, which starts the first data load. IntentBuilder_ starts
 * this activity from a Context or a Fragment.
 */
package com.mellevia.IEN.modules.Home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_ extends HomeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ goes to whichever notifier is current, so the swap must
        // come before init_ and be undone afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means HomeActivity.onCreate runs before any view exists. This
        // call then reaches onViewChanged → AfterViews → loadData.
        setContentView(R.layout.activity_home);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change looks up every view field again and reruns AfterViews, which
        // rebuilds the adapter and reloads the data.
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

    public static HomeActivity_.IntentBuilder_ intent(Context context) {
        return new HomeActivity_.IntentBuilder_(context);
    }

    public static HomeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HomeActivity_.IntentBuilder_(fragment);
    }

    /**
     * Holds one instance per class key. putBean replaces an earlier instance of the same type, and
     * getBean returns null for a type never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>,Object>();

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> type) {
        return ((T) beans_.get(type));
    }

    @Override
    public <T> void putBean(Class<T> type, T instance) {
        beans_.put(type, instance);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        recycler = ((SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler));
        loginBtn = ((LinearLayout) hasViews.internalFindViewById(R.id.loginBtn));
        toolbar_add = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_add));
        toolbar_image = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_image));
        main_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.main_layout));
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        // A layout without a given view simply leaves that handler unattached rather than failing.
        if (toolbar_menu!= null) {
            toolbar_menu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toolbar_menu();
                }

            }
            );
        }
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toolbar_back();
                }

            }
            );
        }
        if (loginBtn!= null) {
            loginBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    loginBtn();
                }

            }
            );
        }
        if (toolbar_add!= null) {
            toolbar_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toolbar_add();
                }

            }
            );
        }
        // The base class's after-views hook runs before HomeActivity's AfterViews, so base setup
        // is done before the list loads.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the context, and the fragment is kept so that
            // results are delivered to it.
            super(fragment.getActivity(), HomeActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result goes back to the fragment. With an Activity context,
            // ActivityCompat is used and lastOptions are passed. Any other context starts the
            // activity without a result, and requestCode is ignored.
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
