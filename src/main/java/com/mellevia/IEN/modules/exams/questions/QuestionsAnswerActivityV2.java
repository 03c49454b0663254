/*
 * Runs a self-assessment quiz one question at a time. Questions are fetched for a lesson or a set
 * of units, each answer is checked locally and then by the server, and a percentage score screen
 * is shown at the end. AfterViews starts the fetch, and getQuestionsListSuccess builds the
 * progress strip and shows the first question. MoveToNextQuestion validates and submits the
 * answer, and verifyAnswerSuccess either advances through MoveToNextQuestionAnswer or shows a
 * hint. The shared state is position, the submitted-answers list and the progress list, whose "1"
 * entries drive the score; verifyExamSuccess renders the result and sets IsDone.
 */
package com.mellevia.IEN.modules.exams.questions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.ExamsServices;
import com.mellevia.IEN.api.controller.GetQuestionsListener;
import com.mellevia.IEN.api.controller.VerifyAnswerListener;
import com.mellevia.IEN.api.controller.VerifyExamListener;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.QuestionsAnswerModelV2;
import com.mellevia.IEN.model.SelfAssesmentAnswer;
import com.mellevia.IEN.model.VerifyExamResponse;
import com.mellevia.IEN.modules.exams.QuestionHintDialog;
import com.mellevia.IEN.modules.exams.questions.adapter.QuestionCorrectAdapterV2;
import com.mellevia.IEN.modules.exams.questions.adapter.QuestionViewAdapterV2;
import com.mellevia.IEN.utils.DonutProgress;
import com.mellevia.IEN.utils.Utils;
import com.mellevia.IEN.utils.custom.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own listener for the question fetch, the per-answer check and the result callback,
 * so the service calls below pass this activity to receive their outcomes.
 */
public class QuestionsAnswerActivityV2 extends BaseActivity implements GetQuestionsListener, VerifyAnswerListener, VerifyExamListener {


    @BindView(R.id.nexttextv)
    Button nextTextView;

    @BindView(R.id.recycle_out)
    RecyclerView questionCorrectRecyclerView;

    @BindView(R.id.all_questions)
    RecyclerView recyclerViewQuestions;


    QuestionViewAdapterV2 questionViewAdapter;
    QuestionCorrectAdapterV2 questionCorrectAdapter;

    Context context;

    @BindView(R.id.lesson_next)
    Button lesson_next;
    @BindView(R.id.lesson_link)
    Button lesson_link;

    @BindView(R.id.title)
    TextView title;


    protected QuestionsAnswerModelV2.IenQuestion ienQuestionsModel;
    List<QuestionsAnswerModelV2.IenQuestion> ienQuestions;
    List<QuestionsAnswerModelV2.IenQuestion> ienCurrentQuestions;
    /**
     * Index of the question on screen; it stays -1 until the first answer is submitted, and
     * MoveToNextQuestion turns it into 0.
     */
    int position = -1;
    /**
     * Set once in AfterViews to the self-assessment type, which every later type check compares
     * against.
     */
    private int fragmentType = 0;
    ArrayList<Integer> UnitIds;
    String LessonId;
    double finalResult = 0.0;
    /**
     * One status string per question, shared with the progress-strip adapter: "2" until the
     * question is passed, then the result passed to MoveToNextQuestionAnswer. The count of "1"
     * entries gives the score.
     */
    public List<String> userAnswersProgressList;
    /**
     * Answers submitted for checking; its size compared with the question count tells whether the
     * quiz is finished.
     */
    public List<SelfAssesmentAnswer> userAnswersList;

    @BindView(R.id.progress_view)
    LinearLayout progress_view;

    @BindView(R.id.resultRelative)
    LinearLayout resultRelative;

    @BindView(R.id.buttonView)
    LinearLayout buttonView;

    @BindView(R.id.text_layout)
    LinearLayout text_layout;

    @BindView(R.id.emotions)
    ImageView emotions;

    @BindView(R.id.appreciate)
    TextView appreciate;

    @BindView(R.id.circularProgressBar1)
    DonutProgress circularProgressBar1;

    @BindView(R.id.next_question)
    RelativeLayout nextQuestion;

    @BindView(R.id.txtDurationInMinutes)
    TextView txtDurationInMinutes;

    @BindView(R.id.txtDurationInMinutesLabel)
    View txtDurationInMinutesLabel;

    @BindView(R.id.timer_label)
    View timerLabel;


    @BindView(R.id.timer)
    TextView timer;

    @BindView(R.id.txtNumQuestions)
    TextView txtNumQuestions;

    TextView txtExamDegree;

    /**
     * Cancelled in onDestroy if set.
     */
    CountDownTimer countDownTimer;
    protected ImageView toolbar_back;

    protected ImageView toolbar_menu;

    protected TextView toolbar_title;

    String duration;
    String lessonTitle;
    String lessonURl;
    int nextLessonId;

    @BindView(R.id.img_service_loader)
    ImageView imgLoader;

    /**
     * Runs the setup once views exist: it configures the toolbar, binds the annotated views and
     * starts the question fetch.
     */
    @Override
    protected void AfterViews() {
        toolbar_title.setGravity(Gravity.CENTER);
        toolbar_back.setVisibility(View.VISIBLE);
        toolbar_menu.setVisibility(View.VISIBLE);
        toolbar_menu.setImageResource(R.drawable.ic_toolbar_home);

        ButterKnife.bind(this);
        imgLoader = findViewById(R.id.img_service_loader);

        context = this;
        userAnswersProgressList = new ArrayList<>();
        userAnswersList = new ArrayList<>();

        fragmentType = Utils.QuestionsType.SELF_ASSEMENT.getValue();
        toolbar_title.setText(lessonTitle);

        // fragmentType was just set to the self-assessment value, so this branch runs each time
        // AfterViews does.
        if (fragmentType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {

            ShowProgress();
            // A lesson id takes priority over unit ids; if both are null no request is made and
            // the progress indicator stays on.
            if (LessonId != null) {
                ExamsServices.GetQuestionsByLessonId(this, LessonId);
            } else if (UnitIds != null) {
                ExamsServices.GetQuestionsByUnitIds(this, UnitIds);
            }

        }


    }


    /**
     * Pins the requested orientation to whichever one the device has just switched to, so the
     * activity stays in that orientation afterwards.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait mode

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();

        }
    }

    /**
     * Builds the horizontal progress strip from userAnswersProgressList. The true reverseLayout
     * flag lays the items out from the opposite end, so the first question sits at the start of a
     * right-to-left screen.
     */
    public void CheckQuestions() {
        CenterLayoutManager layoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);

        questionCorrectRecyclerView.setLayoutManager(layoutManager);
        questionCorrectAdapter = new QuestionCorrectAdapterV2(userAnswersProgressList, context);
        questionCorrectRecyclerView.setAdapter(questionCorrectAdapter);

        // For exam, homework, quiz and question types the strip is hidden. Only self-assessment
        // progress is shown.
        if (fragmentType == Utils.QuestionsType.EXAM.getValue() ||
            fragmentType == Utils.QuestionsType.HOME_WORK.getValue() ||
            fragmentType == Utils.QuestionsType.QUIZ.getValue() ||
            fragmentType == Utils.QuestionsType.QUESTION.getValue()
        ) {

            questionCorrectRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Called with the fetched questions; a null or empty list shows an error and leaves the screen
     * through the base back handling.
     */
    @Override
    public void getQuestionsListSuccess(List<QuestionsAnswerModelV2.IenQuestion> ienQuestions) {
        HideProgress();
        this.ienQuestions = ienQuestions;
        if (ienQuestions != null && ienQuestions.size() > 0) {
            ienCurrentQuestions = new ArrayList<>();
            ienQuestionsModel = new QuestionsAnswerModelV2().new IenQuestion();
            setTitle(this.ienQuestions.get(0).getQuestionTypeCode());

            // Seeds one "2" entry per question so the strip and the score have a slot for every
            // question before any answer exists.
            for (int i = 0; i < this.ienQuestions.size(); i++) {
                userAnswersProgressList.add("2");
            }

            // The strip must be built after the progress list is filled, because the adapter
            // receives that list.
            CheckQuestions();
            ienQuestionsModel = this.ienQuestions.get(0);
            // The question adapter always holds a one-item list; moving on replaces the list and
            // adapter rather than scrolling.
            ienCurrentQuestions.add(ienQuestionsModel);

            questionViewAdapter = new QuestionViewAdapterV2(ienCurrentQuestions, context, fragmentType);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerViewQuestions.setLayoutManager(layoutManager);
            recyclerViewQuestions.setItemAnimator(new DefaultItemAnimator());
            recyclerViewQuestions.setAdapter(questionViewAdapter);
        } else {
            MainApplication.Toast(getResources().getString(R.string.no_question), SweetAlertDialog.ERROR_TYPE, new Runnable() {
                @Override
                public void run() {
                    QuestionsAnswerActivityV2.super.onBackPressed();
                }
            });
        }

    }

    /**
     * Handles the next button. While answers remain it validates the current question's answer,
     * records it and sends it for checking. Once every question has an answer it computes the
     * score locally.
     */
    public void MoveToNextQuestion() {

        if (ienQuestions != null && ienQuestions.size() > 0) {
            if (position == -1)
                position = 0;

            // an answer sent before whose check failed is sent again, not counted twice
            userAnswersList.remove(ienQuestions.get(position).getAnswer());
            // Because the current answer was just removed, this is false only when every question
            // already holds a submitted answer.
            if (userAnswersList.size() < ienQuestions.size()) {
                boolean validate = validateAnswer(ienQuestions.get(position));
                if (validate) {
                    userAnswersList.add(ienQuestions.get(position).getAnswer());
                    CheckCorrectAnswer(ienQuestions.get(position).getAnswer());

                } else {
                    // An incomplete answer is not recorded or sent, so the user stays on the same
                    // question.
                    MainApplication.validate(R.string.question_error_message,this);
                }

            } else {
                ShowProgress();
                double count = 0;
                for (String s : userAnswersProgressList) {
                    if (s.equals("1")) {
                        count++;
                    }
                }
                // The score is the share of "1" entries times 100; for example 3 passed out of 4
                // gives 0.75 × 100 = 75.0.
                this.finalResult = ((count / (double) userAnswersProgressList.size()) * 100);
                VerifyExamResponse.Results result = new VerifyExamResponse().new Results();
                result.setPercent(finalResult);
                // The result is built locally and passed straight to the result callback; no exam
                // verification request is made here.
                this.verifyExamSuccess(result);
            }


        }

    }


    /**
     * Records the outcome for the current question. It then either finishes with the score or
     * moves position on and shows the next question. The only caller shown, verifyAnswerSuccess,
     * passes "1".
     */
    public void MoveToNextQuestionAnswer(String result) {

        if (ienQuestions != null && ienQuestions.size() > 1) {
            // When the second-to-last question is passed, the button label switches to the
            // finishing label for the final question.
            if (position == ienQuestions.size() - 2) {
                nextTextView.setText("تم");
            }
        }

        // All answers are in, so this was the last question: its entry is set, then the percentage
        // is computed as in MoveToNextQuestion.
        if (userAnswersList.size() == ienQuestions.size()) {

            userAnswersProgressList.set(position, result);
            questionCorrectAdapter.notifyDataSetChanged();

            ShowProgress();
            double count = 0;
            for (String s : userAnswersProgressList) {
                if (s.equals("1")) {
                    count++;
                }
            }
            this.finalResult = ((count / (double) userAnswersProgressList.size()) * 100);
            VerifyExamResponse.Results results = new VerifyExamResponse().new Results();
            results.setPercent(finalResult);
            this.verifyExamSuccess(results);

        } else {

            userAnswersProgressList.set(position, result);
            questionCorrectAdapter.notifyDataSetChanged();

            position++;

            // Keeps the progress strip centred on the new current question.
            questionCorrectRecyclerView.smoothScrollToPosition(position);

            if (ienQuestions != null && position < ienQuestions.size()) {

                setTitle(this.ienQuestions.get(position).getQuestionTypeCode());

                ienCurrentQuestions = new ArrayList<>();
                ienQuestionsModel = new QuestionsAnswerModelV2().new IenQuestion();
                ienQuestionsModel = this.ienQuestions.get(position);
                ienCurrentQuestions.add(ienQuestionsModel);

                questionViewAdapter = new QuestionViewAdapterV2(ienCurrentQuestions, context, fragmentType);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerViewQuestions.setLayoutManager(layoutManager);
                recyclerViewQuestions.setItemAnimator(new DefaultItemAnimator());
                recyclerViewQuestions.setAdapter(questionViewAdapter);
            }


        }

    }


    /**
     * Maps a question type code to the instruction heading. Codes 0 and 2 share the same text, and
     * any code without a case, including 7 used by verifyExamSuccess, gets the final-result
     * heading.
     */
    @Override
    public void setTitle(int questionTypeCode) {

        switch (questionTypeCode) {

            case 0:
                title.setText("اختر الإجابة الصحيحة");
                break;

            //Choose all that apply:
            case 1:
                title.setText("اختر الإجابات الصحيحة");
                break;

            //Select the correct answer:
            case 2:
                title.setText("اختر الإجابة الصحيحة");
                break;

            //Use Drag and mark the correct category  to sort items below
            case 3:
                title.setText("اختار لون الإجابة المناسبة في القائمة (ب) للأسئلة في القائمة (أ)");
                break;



            //Complete with the suitable words:
            case 4:
                title.setText("اكمل مكان الفراغ");
                break;

            case 6:
                title.setText("رتب ما يلي");
                break;
            default:
                title.setText("النتيجه النهائية");
                break;

        }


    }


    /**
     * Reports whether any value appears twice, stopping at the first repeat; an empty list gives
     * false.
     */
    boolean duplicates(List<Long> list) {
        Set<Long> set = new HashSet<Long>();
        for (Long l : list) {
            if (set.contains(l))
                return true;
            set.add(l);
        }
        return false;
    }

    /**
     * Checks that an answer is complete enough to send. Each type code has its own rule, and a
     * code with no case passes unchecked.
     */
    public boolean validateAnswer(QuestionsAnswerModelV2.IenQuestion ienQuestion) {

        boolean contin = true;

        int questionTypeCode = ienQuestion.getQuestionTypeCode();

        switch (questionTypeCode) {

            // Single-choice and fill-in types need at least one selected answer id or entered
            // title; these lines call size() without a null check.
            case 0:
                contin = ienQuestion.getAnswer().getAnswers().size() > 0;
                break;

            case 4:
                contin = ienQuestion.getAnswer().getAnswersTitles().size() > 0;
                break;

            //Use Drag and mark the correct category  to sort items below
            case 3:

                if (ienQuestion.getQuestionAnswers() != null && ienQuestion.getAnswer().getAnswers() != null) {
                    int categoryO = 0;
                    int categoryT = 0;
                    for (QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer item : ienQuestion.getQuestionAnswers()) {
                        if (item.isleft()) {
                            categoryO++;
                        } else {
                            categoryT++;
                        }
                    }

                    // With more right items than left, exactly two slots must be left unfilled and
                    // the filled ones must be distinct.
                    if (categoryT > categoryO) {
                        List<Long> items = new ArrayList<>();
                        items.addAll(ienQuestion.getAnswer().getAnswers());
                        int zero = 0;
                        // Each 0 is replaced by -(i+100); for answers [5,0,7,0] this gives
                        // [5,-101,7,-103], two zeros and no repeats, so the answer passes.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) == 0) {
                                zero++;
                                // give empty slots distinct negative values so they don't count as duplicates
                                items.set(i, (long) ((i + 100) * -1));
                            }
                        }

                        if ((zero == 2 && !duplicates(items))) {
                            contin = true;
                        } else {
                            contin = false;
                        }

                    } else if (ienQuestion.getAnswer().getAnswers().size() > 0) {

                        // Otherwise a repeated choice fails, and this break leaves the switch at
                        // once.
                        if (duplicates(ienQuestion.getAnswer().getAnswers())) {
                            contin = false;
                            break;
                        }

                        // Any unfilled slot also fails the answer.
                        for (int i = 0; i < ienQuestion.getAnswer().getAnswers().size(); i++) {
                            if (ienQuestion.getAnswer().getAnswers().get(i) == 0) {
                                contin = false;
                                break;
                            }
                        }

                    }
                } else {
                    contin = false;
                }

                break;


            //Choose all that apply
            case 1:
                // Multiple-choice types need a non-null, non-empty selection.
                if (ienQuestion.getAnswer().getAnswers() != null && ienQuestion.getAnswer().getAnswers().size() > 0) {
                    contin = true;
                } else {
                    contin = false;
                }
                break;

            case 2:
                if (ienQuestion.getAnswer().getAnswers() != null && ienQuestion.getAnswer().getAnswers().size() > 0) {
                    contin = true;
                } else {
                    contin = false;
                }
                break;

            // Ordering type: every position must hold a non-zero id; a null list fails.
            case 6:

                if (ienQuestion.getAnswer().getAnswers() != null) {
                    for (int i = 0; i < ienQuestion.getAnswer().getAnswers().size(); i++) {
                        if (ienQuestion.getAnswer().getAnswers().get(i) == 0) {
                            contin = false;
                            break;
                        }
                    }
                } else {
                    contin = false;
                }

                break;
        }


        return contin;
    }


    /**
     * Sends the answer for server checking with the loader shown; the reply arrives in
     * verifyAnswerSuccess or failed.
     */
    public void CheckCorrectAnswer(SelfAssesmentAnswer selfAssesmentAnswer) {

        ShowProgress();
        ExamsServices.VerifyAnswer(this, selfAssesmentAnswer,this);

    }


    /**
     * A correct answer confirms and moves on. A wrong one shows the question's hint, with its
     * image if it has one, and keeps position unchanged, so the user must answer the same question
     * again.
     */
    @Override
    public void verifyAnswerSuccess(boolean success) {
        HideProgress();
        if (success) {

            MainApplication.successMessage(R.string.question_success, this);

            MoveToNextQuestionAnswer("1");

        } else {

            String img = null;
            if (ienQuestions.get(position).getImagePath() != null) {
                // The stored image path is relative and is joined to the assets host to form a
                // full URL for the hint dialog.
                img = "https://assets.example/" + ienQuestions.get(position).getImagePath();

            }

            QuestionHintDialog modalHint = new QuestionHintDialog(this, ienQuestions.get(position).getHint(), img);
            modalHint.show();
            Window window = modalHint.getWindow();
            if (window != null) {
                // Stretches the hint dialog to fill the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }


        }
    }

    /**
     * A failed request only shows a message; the answer stays in userAnswersList and position is
     * unchanged, so pressing next again resends it.
     */
    @Override
    public void failed(VolleyError ex) {
        HideProgress();
        MainApplication.validate(R.string.failed_msg,this);

    }



    /**
     * Shows the score screen. The percentage is cast to int, which truncates: 66.67 becomes 66.
     */
    @Override
    public void verifyExamSuccess(VerifyExamResponse.Results results) {

        // Marks the quiz finished so back navigation no longer asks for confirmation.
        IsDone = true;
        HideProgress();
        int finalScore = (int) results.getPercent();

        recyclerViewQuestions.setVisibility(View.GONE);
        resultRelative.setVisibility(View.VISIBLE);

        nextQuestion.setVisibility(View.GONE);
        circularProgressBar1.setProgress((int) results.getPercent());



        setTitle(7);
        // The buttons start hidden; only the two lowest score bands show them again, with the
        // next-lesson button still hidden.
        buttonView.setVisibility(View.GONE);


        // Scores of 0 to 25 use the lowest-band colours and text; only this band also colours the
        // progress ring.
        if (finalScore <= 25) { // 0-25 low
            resultRelative.setBackgroundResource(R.color.status3_color1);
            text_layout.setBackgroundResource(R.color.status3_color2);
            emotions.setBackgroundResource(R.drawable.ic_status_3_icon);
            circularProgressBar1.setFinishedStrokeColor(getResources().getColor(R.color.status3_color2));
            appreciate.setText("لم تتمكن من الإجابة على هذا الاختبار نأمل مراجعة الدرس وإعادة الاختبار من جديد");
            buttonView.setVisibility(View.VISIBLE);
            lesson_link.setBackgroundColor(getResources().getColor(R.color.button3_color));
            lesson_link.setTextColor(getResources().getColor(R.color.button3_text));
            lesson_next.setBackgroundColor(getResources().getColor(R.color.button3_color));
            lesson_next.setTextColor(getResources().getColor(R.color.button3_text));
            lesson_next.setVisibility(View.GONE);


        } else if (finalScore > 25 && finalScore <= 50) { // 26-50 low
            resultRelative.setBackgroundResource(R.color.status2_color1);
            text_layout.setBackgroundResource(R.color.status2_color2);
            emotions.setBackgroundResource(R.drawable.ic_status_2_icon);
            appreciate.setText("نأمل مراجعة الدرس وإعادة الاختبار من جديد");
            buttonView.setVisibility(View.VISIBLE);
            lesson_link.setBackgroundColor(getResources().getColor(R.color.button2_color));
            lesson_link.setTextColor(getResources().getColor(R.color.button2_text));
            lesson_next.setBackgroundColor(getResources().getColor(R.color.button2_color));
            lesson_next.setTextColor(getResources().getColor(R.color.button2_text));
            lesson_next.setVisibility(View.GONE);


        } else if (finalScore >= 50 && finalScore <= 75) { // 51-75 good
            resultRelative.setBackgroundResource(R.color.status1_color1);
            text_layout.setBackgroundResource(R.color.status1_color2);
            emotions.setBackgroundResource(R.drawable.ic_status_1_icon);
            appreciate.setText("رائع ... اقتربت من النسبة النهائية نرجو مراجعة إجاباتك الخطأ");

        } else if (finalScore >= 75 || finalScore == 100) { // 76-100 very good
            resultRelative.setBackgroundResource(R.color.status0_color1);
            text_layout.setBackgroundResource(R.color.status0_color2);
            emotions.setBackgroundResource(R.drawable.ic_status_0_icon);
            appreciate.setText("ممتاز ... نتمنى لك المزيد من التوفيق والنجاح في كل المقررات");

        }


    }

    /**
     * Opens the lesson link in an external viewer. An empty or null link shows a message instead.
     */
    protected void openLesson() {

        if (TextUtils.isEmpty(lessonURl)) {
            MainApplication.Toast("لا يوجد رابط للدرس");

        } else {
            Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri
                    .parse(lessonURl));
            try {
                startActivity(i);
            } catch (Exception e) {
                // Launching can throw, for example when no app can handle the link; the error is
                // shown as a message instead of crashing.
                MainApplication.Toast("حدث خطأ في عرض الدرس");
            }
        }

    }



    /**
     * False until verifyExamSuccess runs; read by back to decide whether to confirm leaving.
     */
    boolean IsDone = false;
    public void back() {

        // Before the result is shown, leaving asks for confirmation first. The qualified super
        // call skips this class's onBackPressed, so it does not loop back into back().
        if (IsDone) {
            super.onBackPressed();
        } else {
            MainApplication.QuestionToast("هل أنت متأكد من انهاء التقييم  ؟", SweetAlertDialog.WARNING_TYPE, new Runnable() {
                @Override
                public void run() {
                    QuestionsAnswerActivityV2.super.onBackPressed();
                }
            });
        }

    }

    /**
     * An open side menu is closed first; otherwise the quiz-aware back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (slidingRootNav != null && slidingRootNav.isMenuOpened()) {
            slidingRootNav.closeMenu();
        } else {
            back();
        }
    }

}
