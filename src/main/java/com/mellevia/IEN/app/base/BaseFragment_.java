/*
 * Concrete BaseFragment obtained through builder() that keeps its inflated root for view lookups
 * and triggers onAfterViewsAnnotation once the view exists. During onCreate it installs its own
 * notifier so that init_ registers this fragment with it, then restores the previous one.
 * onViewCreated later fires that notifier, which calls back onViewChanged. A class-keyed map holds
 * beans for getBean and putBean.
 */
package com.mellevia.IEN.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseFragment_
        extends BaseFragment
        implements HasViews, OnViewChangedListener, BeanHolder {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes init_ register on this fragment's own notifier;
        // restoring it afterwards leaves any outer notifier active again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);

        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared so lookups after teardown return null and the old view hierarchy is not held.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fires after the superclass has handled the view, so onAfterViewsAnnotation can already
        // find views through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BaseFragment_.FragmentBuilder_ builder() {
        return new BaseFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public <T_BEAN> T_BEAN getBean(Class<T_BEAN> beanClass) {
        // Returns null for a class that was never put; the cast is unchecked.
        return (T_BEAN) beans_.get(beanClass);
    }

    @Override
    public <T_BEAN> void putBean(Class<T_BEAN> beanClass, T_BEAN bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onAfterViewsAnnotation();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BaseFragment> {

        @Override
        public BaseFragment build() {
            // The builder always produces this subclass, so the hooks above are in place, and it
            // passes on the arguments the builder collected.
            BaseFragment_ baseFragment_ = new BaseFragment_();
            baseFragment_.setArguments(args);
            return baseFragment_;
        }
    }
}
