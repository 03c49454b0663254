/*
 * Adds view binding, intent-extra reading and a launch-intent builder on top of
 * ChildExamListActivity. In onCreate, init_ registers this activity as a view listener, fills the
 * inflater and application fields and reads the "children" extra, all before the parent onCreate
 * runs. After that the layout is set. Every setContentView override then fires onViewChanged,
 * which looks up the views, attaches click handlers and calls the two after-view hooks.
 * IntentBuilder_ builds an intent carrying a Children object and starts the activity from either a
 * fragment or a context.
 */
package com.mellevia.IEN.modules.exams.ChildExam;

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

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication_;
import com.mellevia.IEN.model.Children;
import com.mellevia.IEN.utils.custom.RtlViewPager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChildExamListActivity_
    extends ChildExamListActivity
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * Key for the Children extra; injectExtras_ reads it and IntentBuilder_.children writes it, so
     * both sides must use this same constant.
     */
    public final static String CHILDREN_EXTRA = "children";
    /**
     * This notifier is notified by each setContentView override, which is what triggers
     * onViewChanged once a layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for getBean/putBean, keyed by class, so each class holds at most one bean and a
     * second put replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed while init_ runs so that the listener registration inside
        // init_ attaches to it; the previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so that the injected fields and the children extra are
        // already set when the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below still notifies this instance's
        // notifier, which runs onViewChanged.
        setContentView(R.layout.activity_child_exam_list);
    }

    @Override
    public <T extends View >T internalFindViewById(int id) {
        return findViewById(id);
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

    public static ChildExamListActivity_ .IntentBuilder_ intent(Context context) {
        return new ChildExamListActivity_ .IntentBuilder_(context);
    }

    public static ChildExamListActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new ChildExamListActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Returns null when nothing was stored for the class; the unchecked cast holds only because
     * putBean pairs each class with a value of that type.
     */
    @Override
    public<T > T getBean(Class<T> clazz) {
    @SuppressWarnings("unchecked")
        T result = ((T) beans_.get(clazz));
        return result;
    }

    @Override
    public<T > void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id absent from the layout, which is why each click
        // listener below is attached only to a non-null view.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        empty_view = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        mViewPager = ((RtlViewPager) hasViews.internalFindViewById(R.id.viewPager));
        add_exam = ((ImageView) hasViews.internalFindViewById(R.id.add_exam));
        // The back view is kept local because only its click handler is needed.
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        if (toolbar_menu!= null) {
            toolbar_menu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChildExamListActivity_ .this.toolbar_menu();
                }

            }
            );
        }
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChildExamListActivity_ .this.toolbar_back();
                }

            }
            );
        }
        if (add_exam!= null) {
            add_exam.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChildExamListActivity_ .this.add_exam();
                }

            }
            );
        }
        // Both hooks run after all fields and listeners are set, in this order:
        // onAfterViewsAnnotation first, then AfterViews.
        onAfterViewsAnnotation();
        AfterViews();
    }

    /**
     * If there are no extras or the key is missing, children keeps its previous value.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CHILDREN_EXTRA)) {
                children = ((Children) extras_.getSerializable(CHILDREN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChildExamListActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ChildExamListActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as context, and the fragment is kept so
            // startForResult can deliver the result back to it.
            super(fragment.getActivity(), ChildExamListActivity_ .class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return (new PostActivityStarter(context));
        }

        /**
         * @see ChildExamListActivity#
         * children
        */
        public ChildExamListActivity_ .IntentBuilder_ children(Children children) {
            // Puts the Children object under CHILDREN_EXTRA and returns the builder so calls can
            // be chained.
            return super.extra(CHILDREN_EXTRA, children);
        }

    }

}
