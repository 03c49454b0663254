/*
 * Subclass of the favourites screen that binds its views and starts it through an intent builder.
 * onCreate swaps in this instance's view-change notifier while init_ registers the activity as a
 * listener, then restores the previous notifier and sets the layout. Every setContentView overload
 * notifies that notifier, which calls onViewChanged to look up views, attach toolbar clicks and
 * run the AfterViews setup. The intent builder starts the screen from a context or a fragment,
 * with or without a request code.
 */
package com.mellevia.IEN.modules.Favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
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

public final class FavoriteListActivity_ extends FavoriteListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; it is fired by each setContentView overload below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ so that registerOnViewChangedListener attaches this activity to
        // its own notifier and not to whichever one was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after super.onCreate, so the notification it triggers runs
        // AfterViews once the activity is fully created.
        setContentView(R.layout.activity_favorite_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inflater and application fields before super.onCreate so they are ready when
        // the views are bound.
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds every view field and runs AfterViews again, so setting the content
        // twice repeats the list setup and its first request.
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

    public static FavoriteListActivity_.IntentBuilder_ intent(Context context) {
        return new FavoriteListActivity_.IntentBuilder_(context);
    }

    public static FavoriteListActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new FavoriteListActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Per-activity registry keyed by class; getBean returns null for any type never passed to
     * putBean, and putBean replaces any earlier instance of the same type.
     */
    private final Map<Class<?> ,Object> beans_ = new HashMap<Class<?> ,Object>();

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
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
        // The toolbar and status bar lookups fill fields this class does not declare itself.
        status_bar = ((View) hasViews.internalFindViewById(R.id.status_bar));
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        recycler = ((SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler));
        cb_lessons = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.cb_lessons));
        cb_activity = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.cb_activity));
        cb_teacher_guide = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.cb_teacher_guide));
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        // Click handlers are attached only when the layout has the view, so a layout without a
        // menu or back button does not crash here.
        if (toolbar_menu!= null) {
            toolbar_menu.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FavoriteListActivity_.this.toolbar_menu();
                }

            });
        }
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FavoriteListActivity_.this.toolbar_back();
                }

            });
        }
        // The base hook runs before the screen's own AfterViews, so anything it sets up is ready
        // when the list is built.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FavoriteListActivity_.IntentBuilder_ >
    {

        /**
         * Set only by the fragment constructor; it decides whether the fragment or the context
         * starts the activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FavoriteListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The activity is read from the fragment at construction time, so the fragment must
            // already be attached.
            super(fragment.getActivity(), FavoriteListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment sends the result back to that fragment instead of to
            // its host activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so the screen is
                    // started without one and the request code is ignored.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
