/*
 * Runs CoursesLevelListActivity by injecting its intent extras, setting its layout, then wiring
 * views and calling AfterViews. onCreate swaps in the activity's own notifier, registers on it and
 * injects extras before super.onCreate, then restores the previous notifier. It then calls
 * setContentView, whose override fires the notifier and so runs onViewChanged. Because extras are
 * read first, showTab, parentLevels and coursesLevels are set by the time AfterViews reads them.
 * IntentBuilder_ writes extras under the same keys injectExtras_ reads, and a small map stores
 * objects by class.
 */
package com.mellevia.IEN.modules.Courses.select_level;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.modules.Home.HomeTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoursesLevelListActivity_
    extends CoursesLevelListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each key is shared by the matching IntentBuilder_ method and injectExtras_, so renaming one
     * side breaks the hand-off.
     */
    public final static String PARENT_LEVELS_EXTRA = "parentLevels";
    public final static String SHOW_TAB_EXTRA = "showTab";
    public final static String COURSES_LEVELS_EXTRA = "coursesLevels";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before setContentView below, which is what lets AfterViews see the injected extras.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which triggers the view lookup and AfterViews.
        setContentView(R.layout.activity_course_level_list);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so a later setContentView call reruns
        // onViewChanged, and with it AfterViews and loadData.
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

    public static CoursesLevelListActivity_.IntentBuilder_ intent(Context context) {
        return new CoursesLevelListActivity_.IntentBuilder_(context);
    }

    public static CoursesLevelListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CoursesLevelListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class never passed to putBean; the cast is unchecked.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout give null fields; recycler, toolbar_title, homeTabView and
        // paddingView are used unguarded in AfterViews and loadData, so the layout must contain
        // them.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        recycler = ((SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler));
        homeTabView = ((HomeTabView) hasViews.internalFindViewById(R.id.homeTabView));
        paddingView = hasViews.internalFindViewById(R.id.paddingView);
        View view_back = hasViews.internalFindViewById(R.id.toolbar_back);
        // Click handlers are attached only when the view exists, so a layout without these ids
        // simply has no menu or back action.
        if (toolbar_menu!= null) {
            toolbar_menu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoursesLevelListActivity_.this.toolbar_menu();
                }

            });
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoursesLevelListActivity_.this.toolbar_back();
                }

            });
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoursesLevelListActivity_.this.toolbar_back();
                }

            });
        }
        // The inherited hook runs before this class's AfterViews.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // With no extras every field keeps its default: showTab is false and parentLevels is null,
        // so the screen fetches level 5141 with the tab bar hidden.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PARENT_LEVELS_EXTRA)) {
                // A value stored under this key that is not a CoursesLevel throws
                // ClassCastException here.
                parentLevels = ((CoursesLevel) extras_.getSerializable(PARENT_LEVELS_EXTRA));
            }
            if (extras_.containsKey(SHOW_TAB_EXTRA)) {
                showTab = extras_.getBoolean(SHOW_TAB_EXTRA);
            }
            if (extras_.containsKey(COURSES_LEVELS_EXTRA)) {
                coursesLevels = ((ArrayList<CoursesLevel> ) extras_.getSerializable(COURSES_LEVELS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are re-read, but the views and list are already set up, so new values only affect
        // later reads such as onRefresh.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CoursesLevelListActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when present, startForResult starts from the
         * fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CoursesLevelListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CoursesLevelListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment goes first, so its onActivityResult gets the result. Otherwise an
            // Activity context starts for result with any options, and any other context gets a
            // plain startActivity that drops requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public CoursesLevelListActivity_.IntentBuilder_ parentLevels(CoursesLevel parentLevels) {
            return super.extra(PARENT_LEVELS_EXTRA, parentLevels);
        }

        public CoursesLevelListActivity_.IntentBuilder_ showTab(boolean showTab) {
            return super.extra(SHOW_TAB_EXTRA, showTab);
        }

        public CoursesLevelListActivity_.IntentBuilder_ coursesLevels(ArrayList<CoursesLevel> coursesLevels) {
            return super.extra(COURSES_LEVELS_EXTRA, coursesLevels);
        }

    }

}
