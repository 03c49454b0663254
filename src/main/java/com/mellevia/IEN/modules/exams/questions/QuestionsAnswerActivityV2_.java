/*
 * Extends the lesson question screen to fill in its fields and wire its views. On creation it
 * reads the launch intent's extras into the lesson fields and sets the layout inflater and
 * application instance. Only then does the superclass `onCreate` run, so those values are already
 * in place for it. Each `setContentView` call notifies this object's `onViewChanged`, which looks
 * up every view by id, attaches click handlers and then runs the superclass's after-views hooks.
 * The nested `IntentBuilder_` writes extras under the same keys that `injectExtras_` reads back.
 */
package com.mellevia.IEN.modules.exams.questions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication_;
import com.mellevia.IEN.utils.DonutProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionsAnswerActivityV2_
        extends QuestionsAnswerActivityV2
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by `IntentBuilder_` (writing) and `injectExtras_` (reading); changing one
     * string breaks the hand-off for that field.
     */
    public static final String LESSON_ID_EXTRA = "LessonId";
    public static final String NEXT_LESSON_ID_EXTRA = "nextLessonId";
    public static final String LESSON_TITLE_EXTRA = "lessonTitle";
    public static final String LESSON_U_RL_EXTRA = "lessonURl";
    public static final String UNIT_IDS_EXTRA = "UnitIds";
    /**
     * Per-activity notifier; `onViewChanged` runs only for listeners registered on it while it is
     * the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class, filled by `putBean` and read by `getBean`; it starts empty.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration in `init_` lands on
        // it; the previous notifier is put back once `super.onCreate` returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before `super.onCreate`, so the extras, `mLayoutInflater` and `mApp` are already
        // set when the superclass's `onCreate` reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the overridden `setContentView` below triggers
        // `onViewChanged`, which binds the views and runs the after-views hooks.
        setContentView(R.layout.question_answer_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which here is `onViewChangedNotifier_`
        // because of the swap in `onCreate`.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calls `onViewChanged` on the registered listener, so every content change re-finds the
        // views and re-attaches the click handlers.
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

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored value; it returns null when nothing was stored under that
        // class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null when the current layout lacks that id; the click handlers below
        // are attached only to views that were found.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_menu = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_menu));
        recyclerViewQuestions = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerquestions));
        timer = ((TextView) hasViews.internalFindViewById(R.id.timer));
        txtNumQuestions = ((TextView) hasViews.internalFindViewById(R.id.txtNumQuestions));
        txtExamDegree = ((TextView) hasViews.internalFindViewById(R.id.txtExamDegree));
        txtDurationInMinutes = ((TextView) hasViews.internalFindViewById(R.id.txtDurationInMinutes));
        txtDurationInMinutesLabel = hasViews.internalFindViewById(R.id.txtDurationInMinutesLabel);
        timerLabel = hasViews.internalFindViewById(R.id.timerLabel);
        questionCorrectRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler));
        circularProgressBar1 = ((DonutProgress) hasViews.internalFindViewById(R.id.circularProgress));
        text_layout = ((LinearLayout) hasViews.internalFindViewById(R.id.text_layout));
        buttonView = ((LinearLayout) hasViews.internalFindViewById(R.id.buttonView));
        lesson_link = ((Button) hasViews.internalFindViewById(R.id.lesson_link));
        lesson_next = ((Button) hasViews.internalFindViewById(R.id.lesson_next));
        resultRelative = ((LinearLayout) hasViews.internalFindViewById(R.id.results));
        nextQuestion = ((RelativeLayout) hasViews.internalFindViewById(R.id.next_question_layout));
        nextTextView = ((Button) hasViews.internalFindViewById(R.id.next));
        emotions = ((ImageView) hasViews.internalFindViewById(R.id.smile_chat));
        appreciate = ((TextView) hasViews.internalFindViewById(R.id.txt_conseil));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        toolbar_back = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_back));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        progress_view = ((LinearLayout) hasViews.internalFindViewById(R.id.progress_view));
        if (toolbar_menu!= null) {
            toolbar_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuestionsAnswerActivityV2_.this.toolbar_menu();
                }
            });
        }
        if (toolbar_back!= null) {
            toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuestionsAnswerActivityV2_.this.toolbar_back();
                }
            });
            // A view holds a single click listener, so this one replaces the one set just above
            // and a tap on `toolbar_back` runs `back()`.
            toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuestionsAnswerActivityV2_.this.back();
                }
            });
        }
        if (nextTextView!= null) {
            nextTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuestionsAnswerActivityV2_.this.MoveToNextQuestion();
                }
            });
        }
        if (lesson_link!= null) {
            lesson_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuestionsAnswerActivityV2_.this.openLesson();
                }
            });
        }
        // Both hooks run only after every field above is assigned and the listeners are attached,
        // so they can use the views directly.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // With no extras at all, every field keeps its prior value. With extras, a field changes
        // only when its key is present.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(UNIT_IDS_EXTRA)) {
                UnitIds = extras_.getIntegerArrayList(UNIT_IDS_EXTRA);
            }
            if (extras_.containsKey(LESSON_ID_EXTRA)) {
                LessonId = extras_.getString(LESSON_ID_EXTRA);
            }
            if (extras_.containsKey(LESSON_TITLE_EXTRA)) {
                lessonTitle = extras_.getString(LESSON_TITLE_EXTRA);
            }
            if (extras_.containsKey(LESSON_U_RL_EXTRA)) {
                lessonURl = extras_.getString(LESSON_U_RL_EXTRA);
            }
            if (extras_.containsKey(NEXT_LESSON_ID_EXTRA)) {
                // `nextLessonId` is read as an `int`, matching the `int` that
                // `IntentBuilder_.nextLessonId` stores.
                nextLessonId = extras_.getInt(NEXT_LESSON_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the intent for this activity, with one chained setter per extra key, and starts it
     * from a context or a support fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, QuestionsAnswerActivityV2_.class);
        }

        /**
         * Keeps the fragment so `startForResult` can route the result back to it; the fragment's
         * activity is the context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), QuestionsAnswerActivityV2_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        /**
         * Each setter stores its value under the matching key and returns the builder, e.g.
         * `intent(ctx).LessonId(id).nextLessonId(3)`.
         */
        public IntentBuilder_ UnitIds(ArrayList<Integer> value) {
            return super.extra(UNIT_IDS_EXTRA, value);
        }

        public IntentBuilder_ LessonId(String value) {
            return super.extra(LESSON_ID_EXTRA, value);
        }

        public IntentBuilder_ lessonTitle(String value) {
            return super.extra(LESSON_TITLE_EXTRA, value);
        }

        public IntentBuilder_ lessonURl(String value) {
            return super.extra(LESSON_U_RL_EXTRA, value);
        }

        public IntentBuilder_ nextLessonId(int value) {
            return super.extra(NEXT_LESSON_ID_EXTRA, value);
        }

    }

}
