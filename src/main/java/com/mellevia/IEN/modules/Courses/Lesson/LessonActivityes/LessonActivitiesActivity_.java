/*
 * Subclass that performs the wiring the annotations ask for. onCreate installs this instance's
 * notifier while init_ registers the listener and reads the lesson extra. It then restores the
 * previous notifier and sets the layout. Each setContentView overload fires onViewChanged, which
 * looks up the views, attaches click handlers and finally runs AfterViews, so the extra is always
 * read before the lesson request starts. IntentBuilder_ builds the launching intent, storing the
 * lesson under the same key that injectExtras_ reads.
 */
package com.mellevia.IEN.modules.Courses.Lesson.LessonActivityes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication_;
import com.mellevia.IEN.model.Lesson;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LessonActivitiesActivity_ extends LessonActivitiesActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Shared key between the builder's lesson() and injectExtras_; both must use the same string.
     */
    public static final String LESSON_EXTRA = "lesson";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration in init_ and any done in super.onCreate
        // attach to this instance rather than to a global one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate so the extra is already injected when AfterViews fires from
        // onViewChanged.
        setContentView(R.layout.activity_lesson_activvites);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong type at the call site fails only when the value is used.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mLayoutInflater and mApp are fields inherited from the base class, filled here before
        // the base onCreate runs.
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set. Calling any of them again repeats the
        // view lookups and AfterViews, and so repeats the network request.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // status_bar and toolbar_menu are inherited fields, bound here along with this activity's
        // own views.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        recycler = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler));
        webView1 = ((WebView) hasViews.internalFindViewById(R.id.webView1));
        lesson_q = ((LinearLayout) hasViews.internalFindViewById(R.id.lesson_q));
        progress = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
        no_data = ((TextView) hasViews.internalFindViewById(R.id.no_data));
        progressView = ((LinearLayout) hasViews.internalFindViewById(R.id.progressView));
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);

        // The null checks let a layout without one of these views still bind without crashing.
        if (toolbar_menu != null) {
            toolbar_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toolbar_menu();
                }
            });
        }
        if (view_toolbar_back != null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toolbar_back();
                }
            });
        }
        if (lesson_q != null) {
            lesson_q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lesson_q();
                }
            });
        }
        // The base class hook runs before this activity's AfterViews, so base setup is in place
        // first.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A launch without extras leaves lesson null, and lessonID then stays 0.
        if (extras_ != null) {
            if (extras_.containsKey(LESSON_EXTRA)) {
                // Read with getSerializable, so Lesson has to be Serializable for the builder's
                // extra to round-trip.
                lesson = ((Lesson) extras_.getSerializable(LESSON_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reinjects extras so a new intent replaces lesson, but nothing here reloads the views or
        // the request.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LessonActivitiesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Builds the intent from the fragment's host activity, and keeps the fragment so
            // results return to it.
            super(fragment.getActivity(), LessonActivitiesActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the fragment if one was given, otherwise to an Activity context with
            // lastOptions. A plain Context cannot receive results, so it just starts the activity
            // and the request code is dropped.
            if ((fragmentSupport_ != null)) {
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

        public IntentBuilder_ lesson(Lesson lesson) {
            return super.extra(LESSON_EXTRA, lesson);
        }
    }
}
