/*
 * Runs an exam one question at a time for examId. AfterViews fetches the questions through
 * ExamsServices and uses this activity as the listener. getQuestionsListSuccess fills one progress
 * entry per question, builds the progress strip and shows the first question. Each Next click
 * checks the current answer by question type, records it, updates progress and advances position.
 * Once as many answers are recorded as there are questions, the answers are sent for verification,
 * and a successful check returns RESULT_OK. Back asks for confirmation unless the exam is done.
 */
package com.mellevia.IEN.modules.exams.ChildExam;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.ExamsServices;
import com.mellevia.IEN.api.controller.GetQuestionsListener;
import com.mellevia.IEN.api.controller.VerifyExamListener;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.QuestionsAnswerModelV2;
import com.mellevia.IEN.model.SelfAssesmentAnswer;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.model.VerifyExamResponse;
import com.mellevia.IEN.modules.exams.questions.adapter.QuestionCorrectAdapterV2;
import com.mellevia.IEN.modules.exams.questions.adapter.QuestionViewAdapterV2;
import com.mellevia.IEN.utils.DonutProgress;
import com.mellevia.IEN.utils.Utils;
import com.mellevia.IEN.utils.custom.CenterLayoutManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_exams_questions_answer)
public class ExamsQuestionsAnswerActivity extends BaseActivity implements GetQuestionsListener, VerifyExamListener {
    /**
     * Holds one answer object per confirmed question; MoveToNextQuestionAnswer compares its size
     * to the question count to decide when to submit.
     */
    public List<SelfAssesmentAnswer> userAnswersList;
    /**
     * One status string per question, shown by QuestionCorrectAdapterV2; each entry starts as "2"
     * and is overwritten with the status passed to MoveToNextQuestionAnswer.
     */
    public List<String> userAnswersProgressList;
    @ViewById
    RecyclerView recyclerView, recyclerViewQuestions;
    @ViewById
    ImageView imgLoader, emotions;
    @ViewById
    TextView appreciate, title;
    @ViewById
    TextView txtDurationInMinutes, timer, txtExamDegree, txtNumQuestions, toolbar_title, nextTextView, previous;
    @ViewById
    RelativeLayout nextQuestion;
    @ViewById
    Button lesson_link, lesson_next;
    @ViewById
    LinearLayout resultRelative, text_layout, buttonView;
    @ViewById
    View txtDurationInMinutesLabel, timerLabel;
    @ViewById(R.id.circularProgressBar1)
    DonutProgress circularProgressBar1;

    Context context;
    User savedUserData;
    List<QuestionsAnswerModelV2.IenQuestion> ienQuestions;
    List<QuestionsAnswerModelV2.IenQuestion> ienCurrentQuestions;
    protected QuestionsAnswerModelV2.IenQuestion ienQuestionsModel;
    QuestionViewAdapterV2 questionViewAdapter;
    QuestionCorrectAdapterV2 questionCorrectAdapter;

    /**
     * Stays -1 until the first Next click sets it to 0; it indexes both ienQuestions and
     * userAnswersProgressList.
     */
    int position = -1;
    /**
     * Set only after a successful verification; BackBtn reads it to skip the confirmation.
     */
    boolean isDone = false;
    private int fragmentType = 0;
    String duration, examId, examTitle;
    CountDownTimer countDownTimer;
    double finalResult  = 0;

    @AfterViews
    protected void AfterViews() {
        context = this;
        savedUserData = User.GetLoginUser();
        userAnswersProgressList = new ArrayList<>();
        userAnswersList = new ArrayList<>();
        // fragmentType is set to SELF_ASSEMENT just before the check below, so the fetch runs on
        // every start.
        fragmentType = Utils.QuestionsType.SELF_ASSEMENT.getValue();
        toolbar_title.setText(examTitle);
        if (fragmentType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
            // The progress shown here is hidden by either getQuestionsListSuccess or failed.
            ShowProgress();
            ExamsServices.GetStudentExamQusetions(this,examId, this);
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer when one exists so its callbacks stop with the activity.
        if (countDownTimer != null)
            countDownTimer.cancel();

    }



    /**
     * Builds the progress strip over userAnswersProgressList, so it must run after that list has
     * one entry per question. The strip is hidden for the exam, homework, quiz and question types.
     */
    public void CheckQuestions() {


        CenterLayoutManager layoutManager
                = new CenterLayoutManager(context, RecyclerView.HORIZONTAL, true);
        recyclerView.setLayoutManager(layoutManager);
        questionCorrectAdapter = new QuestionCorrectAdapterV2(userAnswersProgressList, context);
        recyclerView.setAdapter(questionCorrectAdapter);
        if (fragmentType == Utils.QuestionsType.EXAM.getValue() || fragmentType == Utils.QuestionsType.HOME_WORK.getValue() || fragmentType == Utils.QuestionsType.QUIZ.getValue() || fragmentType == Utils.QuestionsType.QUESTION.getValue())
            recyclerView.setVisibility(View.GONE);

    }

    @Override
    public void getQuestionsListSuccess(List<QuestionsAnswerModelV2.IenQuestion> result) {
        HideProgress();
        ienQuestions = result;
        // A null or empty result shows the no_question message and leaves through
        // super.onBackPressed, which skips the confirmation in BackBtn.
        if (ienQuestions != null && ienQuestions.size() > 0) {
            ienCurrentQuestions = new ArrayList<QuestionsAnswerModelV2.IenQuestion>();
            ienQuestionsModel = new QuestionsAnswerModelV2().new IenQuestion();
            setTitle(ienQuestions.get(0).getQuestionTypeCode());
            // For example, 5 questions give 5 "2" entries, one per progress slot.
            for (int i = 0; i < ienQuestions.size(); i++)
                userAnswersProgressList.add("2");

            CheckQuestions();

            // This replaces the placeholder created above with the first question.
            ienQuestionsModel = ienQuestions.get(0);
            ienCurrentQuestions.add(ienQuestionsModel);
            // The adapter gets a one-element list, so the RecyclerView shows only the current
            // question.
            questionViewAdapter = new QuestionViewAdapterV2(ienCurrentQuestions, context, fragmentType);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewQuestions.setLayoutManager(layoutManager);
            recyclerViewQuestions.setItemAnimator(new DefaultItemAnimator());
            recyclerViewQuestions.setAdapter(questionViewAdapter);
        } else {
            MainApplication.Toast(getResources().getString(R.string.no_question), SweetAlertDialog.ERROR_TYPE, new Runnable() {
                @Override
                public void run() {
                    ExamsQuestionsAnswerActivity.super.onBackPressed();
                }
            });
        }


    }

    @Click(R.id.nextQuestion)
    public void MoveToNextQuestion() {
        if (ienQuestions != null && ienQuestions.size() > 0) {
            if (position == -1)
                position = 0;


            // On failure, the error message is shown and position stays put, so the same question
            // remains on screen.
            if (validateAnswer(
                    ienQuestions.get(position))
            ) {
                // Replace an earlier copy of this answer so it ends up last in the list
                if(userAnswersList.contains(ienQuestions.get(position).getAnswer())) {
                    userAnswersList.remove(ienQuestions.get(position).getAnswer());
                    userAnswersList.add(ienQuestions.get(position).getAnswer());
                }
                else {
                    userAnswersList.add(ienQuestions.get(position).getAnswer());
                }

                // Records status "1" for this position.
                MoveToNextQuestionAnswer("1");
            } else {
                MainApplication.validate(R.string.question_error_message, ExamsQuestionsAnswerActivity.this);

            }
        }
    }

    /**
     * With 5 questions, reaching position 3 changes the button label, because the next step shows
     * the last question. After the fifth answer is added, both sizes are 5, so the last slot's
     * status is set and the answers are submitted instead of advancing.
     */
    public void MoveToNextQuestionAnswer(String status) {
        if (ienQuestions != null && ienQuestions.size() > 1) {
            if (position == ienQuestions.size() - 2) {
                nextTextView.setText("تم");
            }
        }
        // Completion is judged by the number of recorded answers, not by position.
        if (userAnswersList.size() == ienQuestions.size()) {
            userAnswersProgressList.set(position, status);
            questionCorrectAdapter.notifyDataSetChanged();

            ShowProgress();
            ExamsServices.VerifyStudentExam(this,userAnswersList, examId);
        } else {

            userAnswersProgressList.set(position, status);
            questionCorrectAdapter.notifyDataSetChanged();
            position++;
            // Keeps the progress strip scrolled to the question now shown.
            recyclerView.smoothScrollToPosition(position);
            // This bound check keeps get from running past the last question.
            if (ienQuestions != null && position < ienQuestions.size()) {
                setTitle(ienQuestions.get(position).getQuestionTypeCode());
                ienCurrentQuestions = new ArrayList<QuestionsAnswerModelV2.IenQuestion>();
                ienQuestionsModel = new QuestionsAnswerModelV2().new IenQuestion();
                ienQuestionsModel = ienQuestions.get(position);
                ienCurrentQuestions.add(ienQuestionsModel);

                // A fresh adapter and layout manager are installed for each question rather than
                // updating the previous adapter.
                questionViewAdapter = new QuestionViewAdapterV2(ienCurrentQuestions, context, fragmentType);
                LinearLayoutManager layoutManager
                        = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerViewQuestions.setLayoutManager(layoutManager);
                recyclerViewQuestions.setItemAnimator(new DefaultItemAnimator());
                recyclerViewQuestions.setAdapter(questionViewAdapter);
            }
        }
    }


    /**
     * Maps a question type code to its instruction text. Codes 0 to 2 share the same text, and 5
     * or any unlisted code falls to the default text.
     */
    @Override
    public void setTitle(int type) {
        switch (type) {
            case 0:
                title.setText("اختر الإجابة الصحيحة");
                break;
            case 1:
                title.setText("اختر الإجابة الصحيحة");
                break;
            case 2:
                title.setText("اختر الإجابة الصحيحة");
                break;

            case 3:
                title.setText("اختار لون الإجابة المناسبة في القائمة (ب) للأسئلة في القائمة (أ)");
                break;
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
     * Checks the answer according to the question type code. Types 0 to 2 need at least one
     * selected entry, and type 4 needs at least one answer title. Types 3 and 6 reject any entry
     * equal to 0. Type 6 breaks out to the final return, and unlisted codes are accepted.
     */
    public boolean validateAnswer(QuestionsAnswerModelV2.IenQuestion mIenQuestionsModel) {
        switch (mIenQuestionsModel.getQuestionTypeCode()) {
            case 0:
                if (mIenQuestionsModel.getAnswer().getAnswers().size() > 0)
                    return true;
                return false;
            case 1:
                if (mIenQuestionsModel.getAnswer().getAnswers() == null || mIenQuestionsModel.getAnswer().getAnswers().size() <= 0)
                    return false;
                return true;
            case 2:
                if (mIenQuestionsModel.getAnswer().getAnswers() == null || mIenQuestionsModel.getAnswer().getAnswers().size() <= 0)
                    return false;
                return true;

            case 3:
                // Type 3 also requires the question's own answer list to be present.
                if (mIenQuestionsModel.getQuestionAnswers() == null || mIenQuestionsModel.getAnswer().getAnswers() == null)
                    return false;
                else {
                    for (int i = 0; i < mIenQuestionsModel.getAnswer().getAnswers().size(); i++) {
                        if (mIenQuestionsModel.getAnswer().getAnswers().get(i) == 0)
                            return false;
                    }

                }
                return true;
            case 4:
                if (mIenQuestionsModel.getAnswer().getAnswersTitles().size() > 0)
                    return true;
                return false;
            case 6:
                if (mIenQuestionsModel.getAnswer().getAnswers() == null)
                    return false;
                else {
                    for (int i = 0; i < mIenQuestionsModel.getAnswer().getAnswers().size(); i++) {
                        if (mIenQuestionsModel.getAnswer().getAnswers().get(i) == 0)
                            return false;
                    }

                }
                break;
        }
        return true;
    }

    @Override
    public void failed(VolleyError message) {
        HideProgress();
        MainApplication.validate(R.string.failed_msg,this);
    }

    @Override
    public void verifyExamSuccess(VerifyExamResponse.Results result) {
        HideProgress();
        isDone = true;
        setResult(RESULT_OK, new Intent());
        MainApplication.Toast("تم حل الاختبار بنجاح ", SweetAlertDialog.SUCCESS_TYPE, new Runnable() {
            @Override
            public void run() {
                // Calling super skips this class's onBackPressed, which would otherwise ask for
                // confirmation again.
                ExamsQuestionsAnswerActivity.super.onBackPressed();
            }
        });
    }

    /**
     * When the exam is done, it finishes with RESULT_OK. Otherwise it asks for confirmation, and
     * only the confirm action leaves, through super.onBackPressed.
     */
    protected void BackBtn() {
        if(isDone){
            setResult(RESULT_OK,new Intent());
            finish();
        }else {
            MainApplication.QuestionToast("هل انت متأكد من انهاء الإختبار ؟", SweetAlertDialog.WARNING_TYPE, new Runnable() {
                @Override
                public void run() {
                    ExamsQuestionsAnswerActivity.super.onBackPressed();
                }
            });
        }
    }
    /**
     * Routes the system back action through BackBtn so leaving an unfinished exam needs
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        BackBtn();
    }
}
