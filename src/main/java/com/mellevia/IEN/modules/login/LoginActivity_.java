/*
 * Binds the login layout to LoginActivity and wires its buttons. onCreate swaps in this instance's
 * notifier while init_ registers the listener; setContentView then triggers onViewChanged, which
 * finds the views, assigns the fields, attaches click handlers and finally runs AfterViews. Each
 * setContentView overload notifies again, so setting the content again repeats the binding.
 * IntentBuilder_ starts this activity from a context or a fragment, and a map holds beans keyed by
 * class.
 */
package com.mellevia.IEN.modules.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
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

public final class LoginActivity_ extends LoginActivity
		implements HasViews, OnViewChangedListener, BeanHolder {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

	public LoginActivity_() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap must happen before init_ so the registration lands in this instance's notifier.
		// The previous notifier is restored after the base onCreate, and the content is set last
		// so the base onCreate runs before any views exist.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_login);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Fills inherited fields that the base class uses.
		mLayoutInflater = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		mApp = MainApplication_.getInstance();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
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

	@Override
	public <T> T getBean(Class<T> beanClass) {
		// Unchecked cast; returns null for a class that was never put.
		return (T) beans_.get(beanClass);
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Any id missing from the layout leaves its field null and skips its click handler.
		status_bar = hasViews.internalFindViewById(R.id.status_bar);
		toolbar_menu = (ImageView) hasViews.internalFindViewById(R.id.toolbar_menu);
		et_ID = (EditText) hasViews.internalFindViewById(R.id.et_ID);
		et_password = (EditText) hasViews.internalFindViewById(R.id.et_password);
		cb_rememberMe = (AppCompatCheckBox) hasViews.internalFindViewById(R.id.cb_rememberMe);
		View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
		View view_btn_login = hasViews.internalFindViewById(R.id.login);
		View view_btn_signUp = hasViews.internalFindViewById(R.id.signUpBtn);
		View view_txt_forget_password = hasViews.internalFindViewById(R.id.forget_password);
		if (toolbar_menu != null) {
			toolbar_menu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					LoginActivity_.this.toolbar_menu();
				}
			});
		}
		if (view_toolbar_back != null) {
			view_toolbar_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					LoginActivity_.this.toolbar_back();
				}
			});
		}
		if (view_btn_login != null) {
			view_btn_login.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					LoginActivity_.this.login();
				}
			});
		}
		if (view_btn_signUp != null) {
			view_btn_signUp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					LoginActivity_.this.signUpBtn();
				}
			});
		}
		if (view_txt_forget_password != null) {
			view_txt_forget_password.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					LoginActivity_.this.ForgetPassword();
				}
			});
		}
		// The inherited hook runs before AfterViews, so by the time AfterViews runs every field
		// above is assigned.
		onAfterViewsAnnotation();
		AfterViews();
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {

		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, LoginActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), LoginActivity_.class);
			this.fragment = fragment;
		}

		/**
		 * Prefers the fragment so the result reaches the fragment. Otherwise it uses the activity
		 * with the stored options; a plain context cannot receive a result, so the activity is
		 * only started.
		 */
		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent);
			}
			return new PostActivityStarter(context);
		}
	}
}
