/*
 * Concrete card fragment that does the wiring ChildExamFragment relies on. The builder stores an
 * ExamsList in the arguments bundle, and onCreate copies it back into examsList. Once the view
 * exists, onViewChanged looks up each view by id, attaches the three button listeners, and finally
 * calls AfterViews. Registration with the androidannotations OnViewChangedNotifier ties that
 * lookup to onViewCreated, and onDestroyView clears every view reference.
 */
package com.mellevia.IEN.modules.exams.ChildExam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.model.ExamsList;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChildExamFragment_ extends ChildExamFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String EXAMS_LIST_ARG = "examsList";
    /**
     * Per-instance notifier; only this fragment registers on it, in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public ChildExamFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed only while init_ and super.onCreate run, so the
        // registration in init_ lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.
                replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup made then leaves
        // its field null.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A layout supplied by the superclass takes precedence; otherwise the card layout is
        // inflated without attaching to the container, which the pager does itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_child_exam_viewpager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getCardView returns null until a new view is created.
        contentView_ = null;
        mCardView = null;
        title = null;
        course_name = null;
        solve_date = null;
        send_date = null;
        status_text = null;
        image_view = null;
        progress = null;
        delete = null;
        send = null;
        solution = null;
        image_icon = null;
        book_list = null;
        status_layout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(EXAMS_LIST_ARG)) {
                // Arguments are kept with the fragment across recreation, so examsList is restored
                // here each time onCreate runs.
                examsList = (ExamsList) args_.getSerializable(EXAMS_LIST_ARG);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, the listener registered in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChildExamFragment_.FragmentBuilder_ builder() {
        return new ChildExamFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanType) {
        return ((T) beans_.get(beanType));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        mCardView = ((CardView) hasViews.internalFindViewById(R.id.cardView));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        course_name = ((TextView) hasViews.internalFindViewById(R.id.course_name));
        solve_date = ((TextView) hasViews.internalFindViewById(R.id.solve_date));
        send_date = ((TextView) hasViews.internalFindViewById(R.id.send_date));
        status_text = ((TextView) hasViews.internalFindViewById(R.id.status_text));
        image_view = ((CircularImageView) hasViews.internalFindViewById(R.id.image_view));
        progress = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
        delete = ((Button) hasViews.internalFindViewById(R.id.delete));
        send = ((Button) hasViews.internalFindViewById(R.id.send));
        solution = ((Button) hasViews.internalFindViewById(R.id.solution));
        image_icon = ((ImageView) hasViews.internalFindViewById(R.id.image_icon));
        book_list = ((LinearLayout) hasViews.internalFindViewById(R.id.book_list));
        status_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.status_layout));
        // A listener is attached only when its button exists in the layout, so a missing id skips
        // the wiring instead of throwing.
        if (send != null) {
            send.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChildExamFragment_.this.sendBtn();
                        }
                    });
        }
        if (delete != null) {
            delete.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChildExamFragment_.this.deleteBtn();
                        }
                    });
        }
        if (solution != null) {
            solution.setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChildExamFragment_.this.solutionBtn();
                        }
                    });
        }
        onAfterViewsAnnotation();
        // Runs last, once every field and listener is set.
        AfterViews();
    }

    /**
     * Builds card fragments whose only argument is the exam.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<ChildExamFragment_.FragmentBuilder_, ChildExamFragment> {

        public FragmentBuilder_ examsList(ExamsList examsList) {
            args.putSerializable(EXAMS_LIST_ARG, examsList);
            return (this);
        }

        @Override
        public ChildExamFragment build() {
            ChildExamFragment_ fragment_ = new ChildExamFragment_();
            // Returns the concrete subclass typed as ChildExamFragment, with the exam carried in
            // its arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
