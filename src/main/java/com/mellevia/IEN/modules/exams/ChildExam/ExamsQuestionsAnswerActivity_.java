/*
 * Subclass that wires ExamsQuestionsAnswerActivity: it binds its question, timer, result and
 * navigation views, reads the examId and examTitle extras, and hooks the back and next-question
 * controls. onCreate makes its own notifier current, registers itself, sets mLayoutInflater and
 * mApp and injects extras before super.onCreate. The later setContentView with
 * exams_question_answer_layout notifies that notifier, which calls onViewChanged. onViewChanged
 * fills every field, attaches listeners, then calls onAfterViewsAnnotation and AfterViews, so both
 * extras are already set when AfterViews runs. Launch it through the static intent(...) builders.
 */
package com.mellevia.IEN.modules.exams.ChildExam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class ExamsQuestionsAnswerActivity_
    extends ExamsQuestionsAnswerActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the builder's examId/examTitle setters and injectExtras_; both values travel
     * as Strings.
     */
    public final static String EXAM_ID_EXTRA = "examId";
    public final static String EXAM_TITLE_EXTRA = "examTitle";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed BeanHolder store; a class never put yields null and the cast in getBean is
     * unchecked.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current before init_ is what ties the registration to it; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call, through the override below, is what triggers onViewChanged and therefore
        // AfterViews.
        setContentView(R.layout.exams_question_answer_layout);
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
     * Every setContentView overload notifies, so replacing the content rebinds all fields and
     * re-runs AfterViews.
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

    public static ExamsQuestionsAnswerActivity_ .IntentBuilder_ intent(Context context) {
        return new ExamsQuestionsAnswerActivity_ .IntentBuilder_(context);
    }

    public static ExamsQuestionsAnswerActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new ExamsQuestionsAnswerActivity_ .IntentBuilder_(supportFragment);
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
        // Fields without a cast take the generic return type of internalFindViewById, so the
        // field's declared type decides the cast and a view of the wrong class fails at runtime
        // with ClassCastException.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        // Two different lists are bound here: recyclerquestions to recyclerViewQuestions and
        // recycler to recyclerView.
        recyclerViewQuestions = hasViews.internalFindViewById(R.id.recyclerquestions);
        timer = ((TextView) hasViews.internalFindViewById(R.id.timer));
        txtNumQuestions = ((TextView) hasViews.internalFindViewById(R.id.txtNumQuestions));
        txtExamDegree = ((TextView) hasViews.internalFindViewById(R.id.txtExamDegree));
        txtDurationInMinutes = ((TextView) hasViews.internalFindViewById(R.id.txtDurationInMinutes));
        txtDurationInMinutesLabel = hasViews.internalFindViewById(R.id.txtDurationInMinutesLabel);
        timerLabel = hasViews.internalFindViewById(R.id.timerLabel);
        recyclerView = hasViews.internalFindViewById(R.id.recycler);
        // The result area views and lesson_link/lesson_next are only looked up; this method
        // attaches no listeners to them.
        circularProgressBar1 = hasViews.internalFindViewById(R.id.circularProgress);
        resultRelative = hasViews.internalFindViewById(R.id.results);
        nextQuestion = hasViews.internalFindViewById(R.id.next_question_layout);
        nextTextView = hasViews.internalFindViewById(R.id.next);
        previous = hasViews.internalFindViewById(R.id.previous);
        emotions = hasViews.internalFindViewById(R.id.smile_chat);
        appreciate = hasViews.internalFindViewById(R.id.txt_conseil);
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        imgLoader = hasViews.internalFindViewById(R.id.img_service_loader);
        text_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.text_layout));
        buttonView = ((LinearLayout) hasViews.internalFindViewById(R.id.buttonView));
        lesson_link = hasViews.internalFindViewById(R.id.lesson_link);
        lesson_next = hasViews.internalFindViewById(R.id.lesson_next);
        // The toolbar_back view is kept in the local view_back and only used for click wiring.
        View view_back = hasViews.internalFindViewById(R.id.toolbar_back);
        if (toolbar_menu!= null) {
            toolbar_menu.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExamsQuestionsAnswerActivity_ .this.toolbar_menu();
                }

            }
            );
        }
        // Back handling is attached only when toolbar_back exists in the inflated layout.
        if (view_back!= null) {
            view_back.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExamsQuestionsAnswerActivity_ .this.toolbar_back();
                }

            }
            );
            view_back.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExamsQuestionsAnswerActivity_ .this.BackBtn();
                }

            }
            );
        }
        // nextQuestion is the next_question_layout container, so a tap anywhere on it calls
        // MoveToNextQuestion; the next TextView inside gets no listener here.
        if (nextQuestion!= null) {
            nextQuestion.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExamsQuestionsAnswerActivity_ .this.MoveToNextQuestion();
                }

            }
            );
        }
        // Both hooks run only after all fields and listeners are in place, onAfterViewsAnnotation
        // first.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each key is read independently; an absent key leaves that field unchanged, and
            // Bundle.getString returns null when the key holds a non-String.
            if (extras_.containsKey(EXAM_ID_EXTRA)) {
                this.examId = extras_.getString(EXAM_ID_EXTRA);
            }
            if (extras_.containsKey(EXAM_TITLE_EXTRA)) {
                this.examTitle = extras_.getString(EXAM_TITLE_EXTRA);
            }
        }
    }

    /**
     * Re-reads both extras when the intent is replaced, without re-running AfterViews or reloading
     * the views.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ExamsQuestionsAnswerActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ExamsQuestionsAnswerActivity_.class);
        }

        /**
         * Uses the fragment's activity as context and keeps the fragment so a result goes to the
         * fragment's onActivityResult.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ExamsQuestionsAnswerActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * From a non-Activity context it falls back to startActivity, where requestCode is dropped
         * and no result is delivered.
         */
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
         * Stores the id as a String extra under EXAM_ID_EXTRA and returns the builder for
         * chaining; examTitle below works the same way.
         */
        public ExamsQuestionsAnswerActivity_ .IntentBuilder_ examId(String examId) {
            return super.extra(EXAM_ID_EXTRA, examId);
        }

        public ExamsQuestionsAnswerActivity_ .IntentBuilder_ examTitle(String examTitle) {
            return super.extra(EXAM_TITLE_EXTRA, examTitle);
        }

    }

}
