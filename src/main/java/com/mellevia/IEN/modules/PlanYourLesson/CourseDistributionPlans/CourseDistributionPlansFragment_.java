/*
 * Wires `CourseDistributionPlansFragment` to its layout and arguments. `onCreate` registers this
 * fragment for view callbacks and reads the "courses" argument. `onCreateView` inflates the card
 * layout. `onViewCreated` fires `onViewChanged`, which looks up the views, attaches the print
 * click handler and then runs the parent's setup. `FragmentBuilder_` is how callers create
 * instances, passing the course as a serializable argument so it survives fragment recreation.
 */
package com.mellevia.IEN.modules.PlanYourLesson.CourseDistributionPlans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellevia.IEN.R;
import com.mellevia.IEN.model.CoursesLevel;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CourseDistributionPlansFragment_
    extends CourseDistributionPlansFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by the builder, which writes the argument, and `injectFragmentArguments_`,
     * which reads it.
     */
    public final static String COURSES_ARG = "courses";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration inside `init_` attaches to it,
        // then restores the previous notifier so later registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before `super.onCreate`, so `courses` is already set by the time
        // any view setup runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before `onCreateView` and after `onDestroyView`, so lookups outside the
        // view lifetime yield null rather than throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the card layout only if the parent created no view. `attachToRoot` is false
        // because the pager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_course_distribution_plans, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references stops the fragment holding a destroyed view hierarchy. It also
        // means `getCardView` returns null until the view is recreated.
        contentView_ = null;
        mCardView = null;
        title = null;
        path_name = null;
        image_view = null;
        progress = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because `init_` registered this fragment, this call runs `onViewChanged` on it with the
        // freshly created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CourseDistributionPlansFragment_ .FragmentBuilder_ builder() {
        return new CourseDistributionPlansFragment_ .FragmentBuilder_();
    }

    /**
     * Returns null for a class that was never stored with `putBean`.
     */
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        mCardView = hasViews.internalFindViewById(R.id.cardView);
        title = hasViews.internalFindViewById(R.id.title);
        path_name = hasViews.internalFindViewById(R.id.path_name);
        image_view = hasViews.internalFindViewById(R.id.image_view);
        progress = hasViews.internalFindViewById(R.id.progress);
        {
            View view = hasViews.internalFindViewById(R.id.print_pdf);
            // A layout without a print_pdf view gets no click handler, and printing is then
            // unreachable.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CourseDistributionPlansFragment_ .this.print_pdf();
                    }

                }
                );
            }
        }
        // Runs the base hook and then `AfterViews`, only after every view field above has been
        // assigned, since `AfterViews` dereferences them.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves `courses` untouched, normally null.
            if (args_.containsKey(COURSES_ARG)) {
                courses = ((CoursesLevel) args_.getSerializable(COURSES_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CourseDistributionPlansFragment_ .FragmentBuilder_, CourseDistributionPlansFragment>
    {


        @Override
        public CourseDistributionPlansFragment build() {
            // Each build creates a new fragment carrying the arguments collected so far.
            CourseDistributionPlansFragment_ fragment_ = new CourseDistributionPlansFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CourseDistributionPlansFragment_ .FragmentBuilder_ courses(CoursesLevel courses) {
            args.putSerializable(COURSES_ARG, courses);
            return this;
        }

    }

}
