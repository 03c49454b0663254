/*
 * Extends the activity to bind views and read intent extras through the AndroidAnnotations
 * notifier. onCreate installs this activity's notifier while init_ registers it as a listener,
 * sets the inflater and application, and injects extras. setContentView then calls onViewChanged,
 * which looks up views, attaches the toolbar click handlers and finally runs AfterViews. Extras
 * are read again whenever setIntent is called. IntentBuilder_ starts this activity from a Context
 * or a support Fragment and stores parentLevels and coursesLevels under the two extra keys that
 * injectExtras_ reads.
 */
package com.mellevia.IEN.modules.LessonPlan;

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

public final class LessonPlanListActivity_
    extends LessonPlanListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Both keys are written by IntentBuilder_ and read by injectExtras_, so renaming one side
     * makes that extra silently absent.
     */
    public final static String PARENT_LEVELS_EXTRA = "parentLevels";
    public final static String COURSES_LEVELS_EXTRA = "coursesLevels";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static current notifier makes the registration in init_ attach to this
        // activity's notifier. Restoring it afterwards leaves the previous notifier in place for
        // other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so that the extras, mApp and mLayoutInflater are
        // already set while the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the override below, this call fires onViewChanged and then AfterViews, so the
        // first data load starts here.
        setContentView(com.mellevia.IEN.R.layout.activity_lesson_plan_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = com.mellevia.IEN.app.MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView so the views exist when they are
        // looked up.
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

    public static LessonPlanListActivity_.IntentBuilder_ intent(Context context) {
        return new LessonPlanListActivity_.IntentBuilder_(context);
    }

    public static LessonPlanListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LessonPlanListActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast, which returns null for any type that was never put.
        return ((T) beans_.get(beanType));
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields status_bar, toolbar_menu, toolbar_title, recycler, homeTabView and
        // paddingView are filled by id, and any id missing from the layout leaves null. Only the
        // two click listeners below are guarded against null.
        status_bar = (View) hasViews.internalFindViewById(com.mellevia.IEN.R.id.status_bar);
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(com.mellevia.IEN.R.id.toolbar_menu));
        toolbar_title = ((TextView) hasViews.internalFindViewById(com.mellevia.IEN.R.id.toolbar_title));
        recycler = ((SuperRecyclerView) hasViews.internalFindViewById(com.mellevia.IEN.R.id.recycler));
        homeTabView = ((HomeTabView) hasViews.internalFindViewById(com.mellevia.IEN.R.id.homeTabView));
        paddingView = (View) hasViews.internalFindViewById(com.mellevia.IEN.R.id.paddingView);
        View view_toolbar_back = hasViews.internalFindViewById(com.mellevia.IEN.R.id.toolbar_back);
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
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toolbar_back();
                }

            }
            );
        }
        // The base class's after-views hook runs before this class's AfterViews.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // A null bundle, or a missing key, leaves the matching field at its previous value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PARENT_LEVELS_EXTRA)) {
                parentLevels = ((CoursesLevel) extras_.getSerializable(PARENT_LEVELS_EXTRA));
            }
            if (extras_.containsKey(COURSES_LEVELS_EXTRA)) {
                // An unchecked cast that fits the ArrayList accepted by
                // IntentBuilder_.coursesLevels.
                coursesLevels = ((ArrayList<CoursesLevel> ) extras_.getSerializable(COURSES_LEVELS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Later intents overwrite parentLevels and coursesLevels, but AfterViews is not re-run, so
        // the title and list stay as first set.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LessonPlanListActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor, so that startForResult routes the result to that
         * fragment.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, LessonPlanListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LessonPlanListActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three routes. A fragment receives the result; an Activity context uses
            // ActivityCompat with lastOptions; any other context falls back to startActivity,
            // which drops requestCode and gets no result.
            if (fragment_ != null) {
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

        /**
         * Stored as a Serializable extra under PARENT_LEVELS_EXTRA and restored by injectExtras_.
         */
        public LessonPlanListActivity_.IntentBuilder_ parentLevels(CoursesLevel parentLevels) {
            return super.extra(PARENT_LEVELS_EXTRA, parentLevels);
        }

        public LessonPlanListActivity_.IntentBuilder_ coursesLevels(ArrayList<CoursesLevel> coursesLevels) {
            return super.extra(COURSES_LEVELS_EXTRA, coursesLevels);
        }

    }

}
