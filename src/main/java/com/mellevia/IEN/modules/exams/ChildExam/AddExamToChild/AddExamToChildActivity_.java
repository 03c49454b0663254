/*
 * Subclass that binds the views, extras and click handlers declared by AddExamToChildActivity, and
 * is the class to launch through intent(...). In onCreate it makes its own notifier current,
 * registers itself, sets mLayoutInflater and mApp, and reads the children extra before
 * super.onCreate. setContentView then triggers notifyViewChanged, which calls onViewChanged to
 * look up views, attach click listeners and finally run onAfterViewsAnnotation and AfterViews.
 * Because extras are read first, children is already set when AfterViews passes its id to the
 * level picker.
 */
package com.mellevia.IEN.modules.exams.ChildExam.AddExamToChild;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication_;
import com.mellevia.IEN.model.Children;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddExamToChildActivity_
    extends AddExamToChildActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra key shared by the builder's children(...) and injectExtras_; changing one without the
     * other leaves children unset.
     */
    public final static String CHILDREN_EXTRA = "children";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind BeanHolder; getBean returns null for a class never put, and its
     * cast is unchecked.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration done in init_ goes to this instance's notifier because it is made
        // current first; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore, but the registration already lives on onViewChangedNotifier_, so
        // the overridden setContentView still reaches onViewChanged.
        setContentView(R.layout.activity_add_exam_to_child);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
        injectExtras_();
    }

    /**
     * All three setContentView overloads notify, so any content change rebinds every field and
     * re-runs AfterViews against the new views.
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

    public static AddExamToChildActivity_ .IntentBuilder_ intent(Context context) {
        return new AddExamToChildActivity_ .IntentBuilder_(context);
    }

    public static AddExamToChildActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new AddExamToChildActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // status_bar and toolbar_menu are fields declared higher in the hierarchy; a lookup
        // returns null when the layout lacks that id.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        et_name = ((EditText) hasViews.internalFindViewById(R.id.et_name));
        ll_main = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_main));
        View view_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View save = hasViews.internalFindViewById(R.id.save);
        View save_and_show = hasViews.internalFindViewById(R.id.save_and_show);
        View save_and_send = hasViews.internalFindViewById(R.id.save_and_send);
        View cancel = hasViews.internalFindViewById(R.id.cancel);
        // Each listener is attached only when its view exists, so a layout without a given button
        // leaves that action unreachable rather than failing.
        if (toolbar_menu!= null) {
            toolbar_menu.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddExamToChildActivity_ .this.toolbar_menu();
                }

            }
            );
        }
        // The view with id toolbar_back is held in the local view_back and routed to
        // toolbar_back().
        if (view_back!= null) {
            view_back.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddExamToChildActivity_ .this.toolbar_back();
                }

            }
            );
        }
        if (save!= null) {
            save.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddExamToChildActivity_ .this.save();
                }

            }
            );
        }
        if (save_and_show!= null) {
            save_and_show.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddExamToChildActivity_ .this.save_and_show();
                }

            }
            );
        }
        if (save_and_send!= null) {
            save_and_send.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddExamToChildActivity_ .this.save_and_send();
                }

            }
            );
        }
        if (cancel!= null) {
            cancel.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddExamToChildActivity_ .this.cancel();
                }

            }
            );
        }
        // Runs after every field and listener is set; onAfterViewsAnnotation comes before this
        // class's AfterViews.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CHILDREN_EXTRA)) {
                // Read as Serializable, matching how children(...) stores it; a missing key leaves
                // the field at its previous value.
                this.children = ((Children) extras_.getSerializable(CHILDREN_EXTRA));
            }
        }
    }

    /**
     * Re-reads extras so children follows the new intent; the views and the picker built in
     * AfterViews are not redone.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddExamToChildActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddExamToChildActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment so startForResult can
         * route the result to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddExamToChildActivity_.class);
            fragmentSupport_ = fragment;
        }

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
         * Stores the Children under CHILDREN_EXTRA and returns the builder for chaining before
         * start or startForResult.
         */
        public AddExamToChildActivity_ .IntentBuilder_ children(Children children) {
            return super.extra(CHILDREN_EXTRA, children);
        }

    }

}
