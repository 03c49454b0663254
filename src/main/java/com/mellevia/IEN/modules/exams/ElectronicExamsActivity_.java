/*
 * Subclass that carries out at runtime what ElectronicExamsActivity declares with
 * AndroidAnnotations. During onCreate it registers itself for view-change notification and then
 * sets the layout. Setting the content fires onViewChanged, which looks up each view by id,
 * attaches click listeners that forward to the parent's click methods, and finally runs the
 * after-views hooks. It also holds a per-activity bean map and an IntentBuilder_ that other
 * screens use to launch this activity.
 */
package com.mellevia.IEN.modules.exams;

import android.app.Activity;
import android.content.Context;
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ElectronicExamsActivity_
        extends ElectronicExamsActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Activity-scoped notifier; it is installed as the current notifier only while init_ runs, so
     * that registration lands on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean/putBean and is keyed by class, so each type maps to at most one stored
     * instance.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this activity's notifier and returns the one it replaced. That
        // one is restored after super.onCreate, so registrations elsewhere are left undisturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the overridden setContentView below, which notifies the listener. View binding and
        // AfterViews therefore happen here, after super.onCreate has finished.
        setContentView(R.layout.activity_electronic_exams);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup that onViewChanged uses for every id.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current at this moment, which onCreate has just set
        // to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns the inherited fields mLayoutInflater and mApp before super.onCreate runs.
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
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

    /**
     * Entry point for other screens, as in ElectronicExamsActivity_.intent(this).start().
     */
    public static ElectronicExamsActivity_.IntentBuilder_ intent(Context context) {
        return new ElectronicExamsActivity_.IntentBuilder_(context);
    }

    /**
     * Uses the fragment's activity as the context and keeps the fragment, so startForResult can
     * deliver the result to the fragment.
     */
    public static ElectronicExamsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ElectronicExamsActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        // The unchecked cast holds because putBean only stores values of the key's type; an absent
        // key gives null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // status_bar and toolbar_menu are inherited fields. Any lookup returns null when the id is
        // absent from the layout.
        status_bar = (View) hasViews.internalFindViewById(R.id.status_bar);
        toolbar_menu = (ImageView) hasViews.internalFindViewById(R.id.toolbar_menu);
        toolbar_title = (TextView) hasViews.internalFindViewById(R.id.toolbar_title);
        exam_your_self_txt = (TextView) hasViews.internalFindViewById(R.id.exam_your_self_txt);
        exam_your_self_icon = (ImageView) hasViews.internalFindViewById(R.id.exam_your_self_icon);
        parent_exam_main_layout = (LinearLayout) hasViews.internalFindViewById(R.id.parent_exam_main_layout);
        exam_my_student_layout = (LinearLayout) hasViews.internalFindViewById(R.id.exam_my_student_layout);
        exam_your_self_layout = (LinearLayout) hasViews.internalFindViewById(R.id.exam_your_self_layout);
        // These three views are needed only to attach click listeners, so they stay local and are
        // not kept as fields.
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_exam_ien_layout = hasViews.internalFindViewById(R.id.exam_ien_layout);
        View view_parent_exam_layout = hasViews.internalFindViewById(R.id.parent_exam_layout);
        // Each listener is attached only when its view was found; a missing view simply leaves
        // that handler unreachable.
        if (toolbar_menu != null) {
            toolbar_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ElectronicExamsActivity_.this.toolbar_menu();
                }
            });
        }
        if (view_toolbar_back != null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ElectronicExamsActivity_.this.toolbar_back();
                }
            });
        }
        if (exam_your_self_layout != null) {
            exam_your_self_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ElectronicExamsActivity_.this.exam_your_self_layout();
                }
            });
        }
        if (view_exam_ien_layout != null) {
            view_exam_ien_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ElectronicExamsActivity_.this.exam_ien_layout();
                }
            });
        }
        if (view_parent_exam_layout != null) {
            view_parent_exam_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ElectronicExamsActivity_.this.parent_exam_layout();
                }
            });
        }
        if (exam_my_student_layout != null) {
            exam_my_student_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ElectronicExamsActivity_.this.exam_my_student_layout();
                }
            });
        }
        // The base class hook runs first and the parent's AfterViews second, so the role-based
        // visibility runs after every field and listener is in place.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ElectronicExamsActivity_.IntentBuilder_> {

        /**
         * Set only by the fragment constructor; when present, it decides that startForResult
         * launches from the fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ElectronicExamsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ElectronicExamsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Three paths: a fragment launches so that the result returns to it; an Activity
            // context launches for a result with lastOptions; any other context uses a plain
            // startActivity, which drops requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returns a starter bound to the same context.
            return new PostActivityStarter(context);
        }
    }
}
