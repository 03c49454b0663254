/*
 * Subclass of CoursesActivity that performs the wiring its annotations request: it reads intent
 * extras into fields, looks up views, hooks the toolbar clicks and then calls AfterViews. onCreate
 * registers this object as a view-change listener, reads the extras, runs the parent onCreate and
 * finally sets the layout. Setting the layout notifies the listener, which fills the view fields
 * and starts loading through AfterViews, by which point the extras are already in place.
 * IntentBuilder_ lets callers build the launching intent with the three extras.
 */
package com.mellevia.IEN.modules.Courses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication_;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.utils.custom.RtlNonSwipeableViewPager;
import com.mellevia.IEN.utils.custom.RtlViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoursesActivity_ extends CoursesActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

  public final static String MY_COURSES_EXTRA = "myCourses";
  public final static String COURSES_LEVEL_EXTRA = "coursesLevel";
  public final static String COURSESIST_EXTRA = "coursesist";

  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  /**
   * Type-keyed store behind BeanHolder; calling putBean again with the same class replaces the
   * earlier entry.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  /**
   * Runs before super.onCreate, so the extras, inflater and mApp are set before any parent
   * onCreate code runs.
   */
  private void init_(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    mLayoutInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
    mApp = MainApplication_.getInstance();
    injectExtras_();
  }

  public static CoursesActivity_.IntentBuilder_ intent(Context context) {
    return new CoursesActivity_.IntentBuilder_(context);
  }

  public static CoursesActivity_.IntentBuilder_ intent(Fragment fragmentSupport) {
    return new CoursesActivity_.IntentBuilder_(fragmentSupport);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T> T getBean(Class<T> classType) {
    // Unchecked cast of the stored value; returns null when nothing was stored for that class.
    return ((T) beans_.get(classType));
  }

  @Override
  public <T> void putBean(Class<T> classType, T bean) {
    beans_.put(classType, bean);
  }

  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    // Routes HasViews lookups to Activity.findViewById.
    return super.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes registerOnViewChangedListener in init_ register with this activity's own
    // notifier; the previous notifier is put back after the parent onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last; this fires onViewChanged and therefore AfterViews.
    setContentView(R.layout.courses_activity);
  }

  @Override
  public void setContentView(View viewId) {
    super.setContentView(viewId);
    // Every setContentView overload notifies, so any later call refills the view fields and runs
    // AfterViews again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Also fills the BaseActivity fields status_bar and toolbar_menu; an id missing from the
    // layout yields null.
    status_bar = hasViews.internalFindViewById(R.id.status_bar);
    toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
    toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
    empty_view = ((LinearLayout) hasViews.internalFindViewById(R.id.empty_view));
    mViewPager = ((RtlViewPager) hasViews.internalFindViewById(R.id.viewPager));
    lesson_viewPager = ((RtlNonSwipeableViewPager) hasViews.internalFindViewById(R.id.lesson_viewPager));
    View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
    // Layouts without a toolbar menu or back button simply get no listener.
    if (toolbar_menu!= null) {
      toolbar_menu.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          toolbar_menu();
        }

      }
      );
    }
    if (view_toolbar_back!= null) {
      view_toolbar_back.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          toolbar_back();
        }

      }
      );
    }
    // The parent hook runs first, then this screen's AfterViews, which needs the view fields set
    // above.
    onAfterViewsAnnotation();
    AfterViews();
  }

  /**
   * A field changes only if its key is present, so a missing extra keeps the field's default value
   * (null or false). The casts throw ClassCastException if a value of another type is stored under
   * one of these keys.
   */
  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(COURSES_LEVEL_EXTRA)) {
        coursesLevel = ((CoursesLevel) extras_.getSerializable(COURSES_LEVEL_EXTRA));
      }
      if (extras_.containsKey(MY_COURSES_EXTRA)) {
        myCourses = extras_.getBoolean(MY_COURSES_EXTRA);
      }
      if (extras_.containsKey(COURSESIST_EXTRA)) {
        coursesist = ((ArrayList<CoursesLevel> ) extras_.getSerializable(COURSESIST_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so the fields match the replacement intent; AfterViews is not run again.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<CoursesActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CoursesActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity becomes the context, so the fragment must already be attached.
      super(fragment.getActivity(), CoursesActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Starts through the fragment if one was given, otherwise through the Activity with any stored
     * options; a non-Activity context falls back to a plain startActivity, which returns no
     * result.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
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

    /**
     * Each setter stores one extra under the shared key and returns the builder for chaining.
     */
    public CoursesActivity_.IntentBuilder_ coursesLevel(CoursesLevel coursesLevel) {
      return super.extra(COURSES_LEVEL_EXTRA, coursesLevel);
    }

    public CoursesActivity_.IntentBuilder_ myCourses(boolean myCourses) {
      return super.extra(MY_COURSES_EXTRA, myCourses);
    }

    public CoursesActivity_.IntentBuilder_ coursesist(ArrayList<CoursesLevel>  coursesist) {
      return super.extra(COURSESIST_EXTRA, coursesist);
    }

  }

}
