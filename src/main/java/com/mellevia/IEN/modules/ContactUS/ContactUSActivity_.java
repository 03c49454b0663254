/*
 * Subclass that wires ContactUSActivity to its layout through the AndroidAnnotations view-notifier
 * API. onCreate installs this instance's notifier around init_ and super.onCreate, then sets the
 * content view. Each setContentView override fires the notifier, so onViewChanged binds the view
 * fields, attaches click handlers and finally calls onAfterViewsAnnotation and AfterViews. A bean
 * map backs BeanHolder, and IntentBuilder_ starts the screen from a context or a support fragment.
 */
package com.mellevia.IEN.modules.ContactUS;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication_;
import com.mellevia.IEN.utils.custom.CustomSpinner;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactUSActivity_
    extends ContactUSActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: init_ registers this activity on it, and every setContentView
     * override notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ target this instance's notifier;
        // the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the override below still notifies
        // onViewChangedNotifier_, which drives view binding and AfterViews.
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Registers this activity as the view listener and caches the inflater and application
     * instance in inherited fields.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
     * Entry points for starting this screen; the fragment form takes its context from the
     * fragment's activity.
     */
    public static ContactUSActivity_ .IntentBuilder_ intent(Context context) {
        return new ContactUSActivity_ .IntentBuilder_(context);
    }

    public static ContactUSActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new ContactUSActivity_ .IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * Runs each time a content view is set. It finds views by id, attaches click handlers only
     * where the view exists, then runs the after-views hooks, so AfterViews sees the fields
     * already filled.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        address_title = ((TextView) hasViews.internalFindViewById(R.id.address_title));
        et_name = ((EditText) hasViews.internalFindViewById(R.id.et_name));
        et_address = ((EditText) hasViews.internalFindViewById(R.id.et_address));
        et_id = ((EditText) hasViews.internalFindViewById(R.id.et_id));
        et_email = ((EditText) hasViews.internalFindViewById(R.id.et_email));
        et_msg = ((EditText) hasViews.internalFindViewById(R.id.et_msg));
        catagory_spinner = ((CustomSpinner) hasViews.internalFindViewById(R.id.catagory_spinner));
        // Click targets are kept in locals because they are needed only to attach listeners.
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_send_btn = hasViews.internalFindViewById(R.id.send_btn);
        if (toolbar_menu!= null) {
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
        if (view_toolbar_back != null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toolbar_back();
                }
            });
        }
        if (view_send_btn != null) {
            view_send_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    send_btn();
                }
            });
        }
        // The base hook runs before AfterViews.
        onAfterViewsAnnotation();
        AfterViews();
    }

    @SuppressWarnings("unused")
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContactUSActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; startForResult uses it to decide whether the
         * fragment or the context launches.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ContactUSActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ContactUSActivity_.class);
            fragmentSupport_ = fragment;
        }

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

    }

}
