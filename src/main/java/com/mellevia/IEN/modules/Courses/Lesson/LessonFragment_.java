/*
 * Extends the lesson fragment to read its books argument and to inflate lesson_fragment when the
 * parent returns no view. Once the view is created, it looks up the recycler and runs the
 * after-views hooks, which start the lesson load. FragmentBuilder_ stores the course level as a
 * Serializable under the books key, and build attaches those arguments to a new instance.
 * onDestroyView clears the recycler so that callbacks arriving later can see the view is gone.
 */
package com.mellevia.IEN.modules.Courses.Lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.model.CoursesLevel;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LessonFragment_
    extends LessonFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String BOOKS_ARG = "books";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current. This fragment's own
        // notifier is therefore made current around it, and the old one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no content view exists, which is before onCreateView or after
        // onDestroyView.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.lesson_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        recycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read in onCreate, before any view exists, so books is set before
        // AfterViews starts the request.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here, after the view is created, is what triggers onViewChanged and so the
        // first load.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        recycler = ((SuperRecyclerView) hasViews.internalFindViewById(R.id.recycler));
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Without a books argument the field is left as it was.
            if (args_.containsKey(BOOKS_ARG)) {
                books = ((CoursesLevel) args_.getSerializable(BOOKS_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LessonFragment_ .FragmentBuilder_, LessonFragment>
    {



        @Override
        public LessonFragment build() {
            LessonFragment_ fragment_ = new LessonFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public LessonFragment_ .FragmentBuilder_ books(CoursesLevel books) {
            args.putSerializable(BOOKS_ARG, books);
            return this;
        }

    }

}
