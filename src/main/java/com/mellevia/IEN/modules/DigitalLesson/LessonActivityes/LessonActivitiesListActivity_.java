/*
 * Subclass that binds LessonActivitiesListActivity to its layout and launch extras. onCreate swaps
 * in this activity's notifier and reads the extras into lessonId and removeLessonBook. It then
 * runs the base onCreate, restores the previous notifier and inflates the layout. Each
 * setContentView variant fires onViewChanged, which looks up the toolbar and recycler, attaches
 * click handlers and finally calls AfterViews, so the extras are always in place before the first
 * load. IntentBuilder_ writes those extras under the same keys that injectExtras_ reads.
 */
package com.mellevia.IEN.modules.DigitalLesson.LessonActivityes;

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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LessonActivitiesListActivity_
  extends LessonActivitiesListActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Keys shared by IntentBuilder_ and injectExtras_. Renaming one side breaks the other.
   */
  public final static String LESSON_ID_EXTRA = "lessonId";
  public final static String REMOVE_LESSON_BOOK_EXTRA = "removeLessonBook";
  /**
   * Holds the listeners registered in init_ and fires them whenever content is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Per-activity object store behind getBean and putBean.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap covers only init_ and super.onCreate, so registerOnViewChangedListener adds this
    // activity to its own notifier. setContentView later notifies through the field directly.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after super.onCreate. This triggers onViewChanged and, through it, AfterViews.
    setContentView(R.layout.activity_lesson_activities_list);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lets onViewChanged look views up through the HasViews interface.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    mApp = MainApplication_.getInstance();
    // Extras are read before any view exists, so loadData already sees lessonId.
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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

  public static LessonActivitiesListActivity_.IntentBuilder_ intent(Context context) {
    return new LessonActivitiesListActivity_.IntentBuilder_(context);
  }

  public static LessonActivitiesListActivity_.IntentBuilder_ intent(Fragment fragmentSupport) {
    return new LessonActivitiesListActivity_.IntentBuilder_(fragmentSupport);
  }

  @Override
  public <T> T getBean(Class<T> name) {
    // Unchecked cast. It returns null for a class that was never put.
    return ((T) beans_.get(name));
  }

  @Override
  public <T> void putBean(Class<T> name, T object) {
    beans_.put(name, object);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup yields null if the layout lacks that id. Only the menu and back views are
    // null-checked before use.
    status_bar = ((View) hasViews.internalFindViewById(R.id.status_bar));
    toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
    toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
    recycler = ((SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler));
    View view_back = ((View) hasViews.internalFindViewById(R.id.toolbar_back));
    if (toolbar_menu!= null) {
      toolbar_menu.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LessonActivitiesListActivity_.this.toolbar_menu();
        }
      });
    }
    if (view_back!= null) {
      view_back.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LessonActivitiesListActivity_.this.toolbar_back();
        }
      });
    }
    // onAfterViewsAnnotation runs before AfterViews, which starts the first load.
    onAfterViewsAnnotation();
    AfterViews();
  }

  private void injectExtras_() {
    // Missing extras leave the fields unchanged, which is 0 and false on a fresh instance.
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(LESSON_ID_EXTRA)) {
        lessonId = extras_.getInt(LESSON_ID_EXTRA);
      }
      if (extras_.containsKey(REMOVE_LESSON_BOOK_EXTRA)) {
        removeLessonBook = extras_.getBoolean(REMOVE_LESSON_BOOK_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so a new intent updates lessonId and removeLessonBook. The list is not
    // reloaded here.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<LessonActivitiesListActivity_.IntentBuilder_>
  {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, LessonActivitiesListActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity supplies the context, and the fragment is kept so results return
      // to it.
      super(fragment.getActivity(), LessonActivitiesListActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starting through the fragment routes the result to the fragment. A context that is not an
      // Activity cannot receive results, so it gets a plain start and requestCode is dropped.
      if (fragmentSupport_ != null) {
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

    public LessonActivitiesListActivity_.IntentBuilder_ lessonId(int lessonId) {
      // Example: intent(context).lessonId(12).removeLessonBook(true) leaves lessonId at 12 and
      // removeLessonBook at true once onCreate has run.
      return super.extra(LESSON_ID_EXTRA, lessonId);
    }

    public LessonActivitiesListActivity_.IntentBuilder_ removeLessonBook(boolean removeLessonBook) {
      return super.extra(REMOVE_LESSON_BOOK_EXTRA, removeLessonBook);
    }

  }

}
