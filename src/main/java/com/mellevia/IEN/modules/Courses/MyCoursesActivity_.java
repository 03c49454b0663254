/*
 * Subclass of MyCoursesActivity that carries out its annotation wiring. On creation it registers
 * as a view-change listener, runs the parent onCreate and then sets the layout. Setting the layout
 * fires onViewChanged, which fills the view fields, attaches click listeners to the toolbar and
 * the four hub areas, and calls AfterViews. No intent extras are read, and IntentBuilder_ starts
 * the screen from a context or a fragment.
 */
package com.mellevia.IEN.modules.Courses;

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

public final class MyCoursesActivity_ extends MyCoursesActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  /**
   * There is no extras step here because this screen declares no extras.
   */
  private void init_(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    mLayoutInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
    mApp = MainApplication_.getInstance();
  }

  public static MyCoursesActivity_.IntentBuilder_ intent(Context context) {
    return new MyCoursesActivity_.IntentBuilder_(context);
  }

  public static MyCoursesActivity_.IntentBuilder_ intent(Fragment fragmentSupport) {
    return new MyCoursesActivity_.IntentBuilder_(fragmentSupport);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T> T getBean(Class<T> classType) {
    // Unchecked cast; returns null when no bean of that class was stored.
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
    // Swaps in this activity's notifier so the registration in init_ targets it, then puts the
    // previous notifier back after the parent onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last fires onViewChanged, which in turn runs AfterViews.
    setContentView(R.layout.activity_my_course);
  }

  @Override
  public void setContentView(View viewId) {
    super.setContentView(viewId);
    // Each overload notifies, so any setContentView call refills the fields and runs AfterViews
    // again.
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
    // Fills fields declared here and in BaseActivity; ids absent from the layout yield null.
    status_bar = hasViews.internalFindViewById(R.id.status_bar);
    toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
    toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
    my_courses_txt = ((TextView) hasViews.internalFindViewById(R.id.my_courses_txt));
    downloads_courses_title = ((TextView) hasViews.internalFindViewById(R.id.downloads_courses_title));
    View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
    // The four hub areas are looked up as plain Views because only their clicks are used.
    View view_all_courses_layout = hasViews.internalFindViewById(R.id.all_courses_layout);
    View view_my_courses_layout = hasViews.internalFindViewById(R.id.my_courses_layout);
    View view_favorites_layout = hasViews.internalFindViewById(R.id.favorites_layout);
    View view_downloads_courses_layout = hasViews.internalFindViewById(R.id.downloads_courses_layout);
    // Each null check skips the listener when the layout lacks that view.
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
    // Each hub click forwards to the matching @Click method in MyCoursesActivity.
    if (view_all_courses_layout!= null) {
      view_all_courses_layout.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          all_courses_layout();
        }

      }
      );
    }
    if (view_my_courses_layout!= null) {
      view_my_courses_layout.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          my_courses_layout();
        }

      }
      );
    }
    if (view_favorites_layout!= null) {
      view_favorites_layout.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          favorites_layout();
        }

      }
      );
    }
    if (view_downloads_courses_layout!= null) {
      view_downloads_courses_layout.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          downloads_courses_layout();
        }

      }
      );
    }
    // The parent hook runs before AfterViews, once all view fields are set.
    onAfterViewsAnnotation();
    AfterViews();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<MyCoursesActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, MyCoursesActivity_.class);
    }

    /**
     * The fragment's activity becomes the context, so the fragment must already be attached.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), MyCoursesActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Prefers the fragment, then an Activity context with stored options; any other context starts
     * without a result.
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

  }

}
