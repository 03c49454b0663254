/*
 * Adds the runtime wiring that the SelectUnitListActivity screen needs on top of its base class.
 * onCreate makes this activity's own notifier current while init_ registers the activity as its
 * listener, resolves the inflater and application, and reads the subject and courses level extras.
 * setContentView then fires the notifier, and onViewChanged binds the view fields, hooks the
 * clicks to the base handlers and runs the after-views hooks. Callers start the screen through
 * IntentBuilder_, whose typed setters write the same extra keys that injectExtras_ reads back.
 */
package com.mellevia.IEN.modules.exams.unitslessons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication_;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.ExamStage;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectUnitListActivity_
extends SelectUnitListActivity
implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them;
     * both sides must use the same string.
     */
    public final static String COURSES_LEVEL_EXTRA = "coursesLevel";
    public final static String SUBJECT_EXTRA = "subject";
    /**
     * Owned by this activity; every setContentView variant fires it, which makes it call
     * onViewChanged on the listener registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, one entry per class; a second putBean with the same class
     * replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    /**
     * The notifier is swapped in before init_ so registration attaches to this activity's
     * notifier, and the previous one is restored afterwards. Extras are injected before
     * super.onCreate, so the base class already sees subject and coursesLevel. The layout is set
     * last, so view binding happens only after init_.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_exams_unit_list);
    }

    /**
     * Lookup used by onViewChanged; an id missing from the layout gives null, which is why each
     * listener below is guarded.
     */
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Depends on the notifier that onCreate has just made current.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
        injectExtras_();
    }

    /**
     * Every setContentView call re-runs onViewChanged, which rebinds fields, attaches listeners
     * again and repeats the after-views hooks.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SelectUnitListActivity_.IntentBuilder_ intent(Context context) {
        return new SelectUnitListActivity_.IntentBuilder_(context);
    }

    /**
     * With a fragment, startForResult routes the result back to that fragment.
     */
    public static SelectUnitListActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new SelectUnitListActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Returns null when no bean was put for the class; the cast to T is not checked.
     */
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Resolves each field by id and forwards clicks and check changes to the base-class handlers
     * of the same name.
     */
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        toolbar_back = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_back));
        recycler = ((SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler));
        selectCheckBox = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.selectCheckBox));
        // Held only locally because the button needs nothing beyond its click listener.
        View view_evaluateBtn = hasViews.internalFindViewById(R.id.evaluateBtn);
        if (toolbar_menu!= null) {
            toolbar_menu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectUnitListActivity_.this.toolbar_menu();
                }

            }
            );
        }
        if (toolbar_back!= null) {
            toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectUnitListActivity_ .this.toolbar_back();
                }

            }
            );
            toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectUnitListActivity_ .this.toolbar_back();
                }

            }
            );
        }
        if (view_evaluateBtn!= null) {
            view_evaluateBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectUnitListActivity_ .this.evaluateBtn();
                }

            }
            );
        }
        if (selectCheckBox!= null) {
            // Fires on every change of checked state, including programmatic setChecked; the
            // handler takes no argument and reads the state itself.
            selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SelectUnitListActivity_ .this.selectCheckBox();
                }

            }
            );
        }
        // Runs after every field and listener is in place, so both hooks can use them.
        onAfterViewsAnnotation();
        AfterViews();
    }

    /**
     * A null bundle or an absent key leaves the field as it was, so a later intent that lacks a
     * key does not clear the earlier value.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SUBJECT_EXTRA)) {
                subject = ((ExamStage) extras_.getSerializable(SUBJECT_EXTRA));
            }
            if (extras_.containsKey(COURSES_LEVEL_EXTRA)) {
                coursesLevel = ((CoursesLevel) extras_.getSerializable(COURSES_LEVEL_EXTRA));
            }
        }
    }

    /**
     * Re-reads the extras so subject and coursesLevel follow whichever intent getIntent now
     * returns.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
    extends ActivityIntentBuilder<SelectUnitListActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; startForResult uses it to choose the launch route.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectUnitListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectUnitListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * There are three routes. A fragment receives the result itself, and an Activity context
         * launches through ActivityCompat with the stored options. Any other context, such as an
         * application context, cannot receive results, so it uses a plain startActivity and
         * requestCode goes unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The ExamStage is stored as a Serializable under SUBJECT_EXTRA, where injectExtras_ looks
         * for it.
         */
        public SelectUnitListActivity_.IntentBuilder_ subject(ExamStage subject) {
            return super.extra(SUBJECT_EXTRA, subject);
        }

        public SelectUnitListActivity_.IntentBuilder_ coursesLevel(CoursesLevel coursesLevel) {
            return super.extra(COURSES_LEVEL_EXTRA, coursesLevel);
        }

    }

}
