/*
 * Concrete subclass of ExamsListActivity that prepares the fields the base class reads before
 * AfterViews runs. onCreate registers this activity as a view-change listener and injects the
 * showTab and all_levels extras. Inflating the layout then fires onViewChanged, which binds the
 * toolbar, recycler, tab bar and background views, attaches click handlers and calls AfterViews.
 * IntentBuilder_ writes the same two extras on the launching side and chooses how the activity is
 * started. A class-keyed map supplies beans for the BeanHolder interface.
 */
package com.mellevia.IEN.modules.exams.levels;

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
import com.mellevia.IEN.model.ExamStage;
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

public final class ExamsListActivity_
        extends ExamsListActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the builder and injectExtras_; the writing and reading sides must use
     * the same strings.
     */
    public final static String SHOW_TAB_EXTRA = "showTab";
    public final static String ALL_LEVELS_EXTRA = "all_levels";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so the static listener registration in init_ targets
        // it, and restores the previous one once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before the layout is set, so showTab already holds its launch value
        // when AfterViews decides whether to hide the tab bar.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds the views and then runs
        // AfterViews, starting the fetch.
        setContentView(R.layout.activity_exams_list);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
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
        // All three setContentView forms notify listeners, so any layout change re-binds the
        // fields and re-runs AfterViews.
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

    public static ExamsListActivity_.IntentBuilder_ intent(Context context) {
        return new ExamsListActivity_.IntentBuilder_(context);
    }

    public static ExamsListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ExamsListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // An unknown class gives null; the cast is unchecked.
        return (((T) beans_ .get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout yield null fields; only the two toolbar icons are
        // null-checked before listeners are attached.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        recycler = ((SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        toolbar_back = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_back));
        homeTabView = ((HomeTabView) hasViews.internalFindViewById(R.id.homeTabView));
        paddingView = hasViews.internalFindViewById(R.id.paddingView);
        imageBg = ((ImageView) hasViews.internalFindViewById(R.id.imageBg));
        // The menu icon forwards to the base-class toolbar_menu handler.
        if (toolbar_menu!= null) {
            toolbar_menu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExamsListActivity_.this.toolbar_menu();
                }

            });
        }
        // Taps on the back icon end in toolbar_back, which ExamsListActivity maps to normal back
        // navigation.
        if (toolbar_back!= null) {
            {
                {
                    View view = toolbar_back;
                    if (view!= null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ExamsListActivity_.this.toolbar_back();
                            }
                        });
                    }
                }
            }
            toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExamsListActivity_.this.toolbar_back();
                }

            });
        }
        // The base hook runs first and AfterViews second, both after every field above is
        // assigned.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is read only if present, so a missing showTab keeps the field default of
            // false and a missing all_levels keeps the current list.
            if (extras_.containsKey(SHOW_TAB_EXTRA)) {
                showTab = extras_.getBoolean(SHOW_TAB_EXTRA);
            }
            if (extras_.containsKey(ALL_LEVELS_EXTRA)) {
                // Cast back to an ArrayList; the builder only accepts an ArrayList, so values
                // written through it match.
                all_levels = ((ArrayList<ExamStage> ) extras_.getSerializable(ALL_LEVELS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads both extras from the new intent without re-running AfterViews, so this alone
        // refreshes neither the tab visibility nor the list.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ExamsListActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ExamsListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Keeps the fragment so startForResult can deliver the result to it, with the
            // fragment's activity serving as the context.
            super(fragment.getActivity(), ExamsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment is preferred, then an Activity context with the last options; any other
            // context starts the activity without a result, so the request code is lost.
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

        public ExamsListActivity_.IntentBuilder_ showTab(boolean showTab) {
            // Boolean extra that injectExtras_ reads back with getBoolean.
            return ((ExamsListActivity_.IntentBuilder_) super.extra(SHOW_TAB_EXTRA, showTab));
        }

        public ExamsListActivity_.IntentBuilder_ all_levels(ArrayList<ExamStage> allLevels) {
            // Stores the list under ALL_LEVELS_EXTRA so injectExtras_ can read it back with
            // getSerializable and cast it to an ArrayList.
            return ((ExamsListActivity_.IntentBuilder_) super.extra(ALL_LEVELS_EXTRA, allLevels));
        }

    }

}
