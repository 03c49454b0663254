/*
 * Extends PlanYourLessonActivity with the view lookup, click wiring and launch helpers that its
 * annotations declare. onCreate points the shared OnViewChangedNotifier at this instance's
 * notifier while init_ registers the activity as a listener and fills inherited fields. It then
 * restores the previous notifier and sets the layout. Each setContentView overload then fires
 * onViewChanged, which finds views, attaches click listeners and runs the after-views hooks last.
 * IntentBuilder_ builds the intent that starts this screen from a Context or a support Fragment.
 */
package com.mellevia.IEN.modules.PlanYourLesson;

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

public final class PlanYourLessonActivity_
  extends PlanYourLessonActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier; only listeners registered while it is the current notifier, which
   * happens during init_, receive its view-changed calls.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bean storage keyed by class, holding at most one bean per class; a later putBean for the same
   * class replaces the earlier bean.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must come before init_; otherwise registerOnViewChangedListener would attach the
    // activity to whatever notifier was current, and onViewChanged would never run for this
    // layout.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Putting the previous notifier back stops later registrations elsewhere from landing on this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after registration, so this call triggers onViewChanged and, through it, the AfterViews
    // title update.
    setContentView(R.layout.activity_plan_your_lesson);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's target type decides T, so a mismatched view type fails with
    // ClassCastException where the result is assigned.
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
    // Every overload notifies, so replacing the content again finds the views again, re-attaches
    // the listeners and runs AfterViews once more.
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

  public static PlanYourLessonActivity_.IntentBuilder_ intent(Context context) {
    return new PlanYourLessonActivity_.IntentBuilder_(context);
  }

  public static PlanYourLessonActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new PlanYourLessonActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public <T>T getBean(Class<T> clazz) {
    // Returns null when no bean has been stored for the class.
    return ((T) beans_.get(clazz));
  }

  @Override
  public <T>void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    status_bar = hasViews.internalFindViewById(R.id.status_bar);
    toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
    toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
    View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
    View view_print_help_guides_layout = hasViews.internalFindViewById(R.id.print_help_guides_layout);
    View view_printing_course_distribution_plans_layout = hasViews.internalFindViewById(R.id.printing_course_distribution_plans_layout);
    // Any lookup can be null when the layout lacks that id, so a listener is attached only to a
    // view that was found.
    if (toolbar_menu!= null) {
      toolbar_menu.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PlanYourLessonActivity_.this.toolbar_menu();
        }

      }
      );
    }
    if (view_toolbar_back!= null) {
      view_toolbar_back.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PlanYourLessonActivity_.this.toolbar_back();
        }

      }
      );
    }
    if (view_print_help_guides_layout!= null) {
      view_print_help_guides_layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PlanYourLessonActivity_.this.print_help_guides_layout();
        }

      }
      );
    }
    if (view_printing_course_distribution_plans_layout!= null) {
      view_printing_course_distribution_plans_layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PlanYourLessonActivity_.this.printing_course_distribution_plans_layout();
        }

      }
      );
    }
    // Both hooks run after every field is assigned and every listener is attached, so they can use
    // the found views.
    onAfterViewsAnnotation();
    AfterViews();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<PlanYourLessonActivity_.IntentBuilder_>
  {

    /**
     * Set only by the Fragment constructor; when present, the result goes back to that fragment
     * instead of to an activity.
     */
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PlanYourLessonActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PlanYourLessonActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        // A context that is not an Activity cannot receive a result, so the request code is
        // dropped and a plain start is used.
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        }
        else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
