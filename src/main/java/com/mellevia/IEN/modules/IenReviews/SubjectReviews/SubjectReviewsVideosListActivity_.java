/*
 * Sets up a screen that receives a subject and an optional home-data selection through intent
 * extras, then binds its toolbar, video players, list and progress views once a layout is set.
 * onCreate makes this activity's own OnViewChangedNotifier current while init_ registers the
 * activity as its listener and copies the extras into fields, so those values exist before the
 * base onCreate runs. Setting the content view then fires onViewChanged, which looks up the views,
 * wires the toolbar buttons and calls the post-view hooks. IntentBuilder_ writes the extras under
 * the same keys that injectExtras_ reads.
 */
package com.mellevia.IEN.modules.IenReviews.SubjectReviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import cn.jzvd.JzvdStd;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication_;
import com.mellevia.IEN.model.HomeData;
import com.mellevia.IEN.model.Subject;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubjectReviewsVideosListActivity_
    extends SubjectReviewsVideosListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These key strings must match the literals used by the IntentBuilder_ setters below; if they
     * differ, injectExtras_ skips the value and leaves the field untouched.
     */
    public final static String HOME_DATA_SELECT_EXTRA = "homeDataSelect";
    public final static String HOME_DATA_TYPE_EXTRA = "homeDataType";
    public final static String I_SHOME_DATA_EXTRA = "IShomeData";
    public final static String STAGE_ID_EXTRA = "stageId";
    public final static String SUBJECT_EXTRA = "subject";
    /**
     * Holds the listener registered during init_; the setContentView overrides notify it so the
     * view lookups run against this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so a second putBean for the same class replaces the first, and getBean
     * returns null for a class that was never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so the registration made
        // in init_ goes to this activity's notifier and not to whichever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that mApp, mLayoutInflater and the extras-backed fields
        // are already set when the base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last; the override below then triggers onViewChanged, which calls
        // AfterViews, so AfterViews sees both the views and the extras filled in.
        setContentView(R.layout.activity_subject_reviews_video_list);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return((T) findViewById(id));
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
        // Every overload notifies, so setting a new content view later repeats the lookups and
        // runs onAfterViewsAnnotation and AfterViews again.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        return((T) beans_.get(clazz));
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets null when its id is absent from the current layout; only the
        // click-listener wiring below is guarded against that.
        this.status_bar = hasViews.internalFindViewById(R.id.status_bar);
        this.toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        this.toolbar_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.toolbar_layout));
        this.toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        this.recycler = ((SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler));
        this.youTubePlayerView = ((YouTubePlayerView) hasViews.internalFindViewById(R.id.youtube_player_view));
        this.vemioPlayer = ((JzvdStd) hasViews.internalFindViewById(R.id.vemio_player));
        this.progress = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
        this.videoLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.videoLayout));
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        if (toolbar_menu!= null) {
            toolbar_menu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SubjectReviewsVideosListActivity_.this.toolbar_menu();
                }

            }
            );
        }
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SubjectReviewsVideosListActivity_.this.toolbar_back();
                }

            }
            );
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SubjectReviewsVideosListActivity_.this.toolbar_back();
                }

            }
            );
        }
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // Only keys present in the bundle overwrite fields. For example, an intent built with
        // subject(s) alone sets subject and leaves IShomeData, homeDataType, homeDataSelect and
        // stageId with whatever values they already held. A null bundle changes nothing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SUBJECT_EXTRA)) {
                subject = ((Subject) extras_.getSerializable(SUBJECT_EXTRA));
            }
            if (extras_.containsKey(I_SHOME_DATA_EXTRA)) {
                IShomeData = extras_.getBoolean(I_SHOME_DATA_EXTRA);
            }
            if (extras_.containsKey(HOME_DATA_TYPE_EXTRA)) {
                homeDataType = ((HomeData.HomeDataType) extras_.getSerializable(HOME_DATA_TYPE_EXTRA));
            }
            if (extras_.containsKey(HOME_DATA_SELECT_EXTRA)) {
                homeDataSelect = ((HomeData) extras_.getSerializable(HOME_DATA_SELECT_EXTRA));
            }
            if (extras_.containsKey(STAGE_ID_EXTRA)) {
                // getInt is read only after containsKey, so a missing stageId never overwrites the
                // field with 0.
                stageId = extras_.getInt(STAGE_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras whenever a new intent is set, so the fields follow the latest intent
        // rather than the one the activity started with.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Non-null only when the builder was made from a fragment; startForResult uses it to route
         * the result back to that fragment.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SubjectReviewsVideosListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context used to build the intent.
            super(fragment.getActivity(), SubjectReviewsVideosListActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three cases. If a fragment starts the activity, the fragment receives the
            // result. With an Activity context, the start carries the request code and
            // lastOptions. Any other context gets a plain start, where requestCode is dropped and
            // no result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SubjectReviewsVideosListActivity_.IntentBuilder_ subject(Subject subject) {
            // Each setter returns the builder for chaining. For example,
            // intent(ctx).subject(s).stageId(5).start() puts both extras, and injectExtras_ later
            // sets stageId to 5.
            return ((SubjectReviewsVideosListActivity_.IntentBuilder_) super.extra("subject", subject));
        }

        public SubjectReviewsVideosListActivity_.IntentBuilder_ IShomeData(boolean IShomeData) {
            return ((SubjectReviewsVideosListActivity_.IntentBuilder_) super.extra("IShomeData", IShomeData));
        }

        public SubjectReviewsVideosListActivity_.IntentBuilder_ homeDataType(HomeData.HomeDataType homeDataType) {
            return ((SubjectReviewsVideosListActivity_.IntentBuilder_) super.extra("homeDataType", homeDataType));
        }

        public SubjectReviewsVideosListActivity_.IntentBuilder_ homeDataSelect(HomeData homeDataSelect) {
            return ((SubjectReviewsVideosListActivity_.IntentBuilder_) super.extra("homeDataSelect", homeDataSelect));
        }

        public SubjectReviewsVideosListActivity_.IntentBuilder_ stageId(int stageId) {
            return ((SubjectReviewsVideosListActivity_.IntentBuilder_) super.extra("stageId", stageId));
        }

    }

}
