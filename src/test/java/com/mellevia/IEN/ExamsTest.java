package com.mellevia.IEN;

import static com.mellevia.IEN.Screens.rebind;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.mellevia.IEN.api.BackEnd;
import com.mellevia.IEN.model.ExamStage;
import com.mellevia.IEN.model.VerifyExamResponse;
import com.mellevia.IEN.modules.exams.FullScreenImage;
import com.mellevia.IEN.modules.exams.QuestionHintDialog;
import com.mellevia.IEN.modules.exams.levels.ExamsListActivity_;
import com.mellevia.IEN.modules.exams.questions.QuestionsAnswerActivityV2_;
import com.mellevia.IEN.modules.exams.unitslessons.SelectUnitListActivity_;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The launcher's path: exam levels → grade → subject → units/chapters/lessons → a question set checked answer by answer
public class ExamsTest extends IenTest {

    static final int OK = cn.pedant.SweetAlert.R.id.confirm_button, NO = cn.pedant.SweetAlert.R.id.cancel_button;

    @Test
    public void launcherPathChecksEachAnswerAndEndsWithTheScore() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true); // a screen missing from the manifest can't be started
        Activity levels = open(new Intent(app, ExamsListActivity_.class));
        Activity grades = open(tap(levels, "المرحلة الابتدائية"));
        Activity subjects = open(tap(grades, "الصف الرابع الابتدائي"));
        Activity units = open(tap(subjects, "الرياضيات"));
        ((CompoundButton) row(units, "الوحدة الثانية: الهندسة").findViewById(R.id.selectCheckBox)).setChecked(true);
        units.findViewById(R.id.evaluateBtn).performClick();
        Intent questions = shadowOf(units).getNextStartedActivity();
        assertEquals(List.of(5215), questions.getIntegerArrayListExtra("UnitIds"));
        QuestionsAnswerActivityV2_ q = (QuestionsAnswerActivityV2_) open(questions);

        assertEquals("اختر الإجابات الصحيحة", text(q, R.id.title));
        tick(answer(q, R.id.recyclerAnswers, "المربع"));
        tick(answer(q, R.id.recyclerAnswers, "المستطيل"));
        next(q);
        assertEquals("إجابة صحيحة", dialogText());
        tapDialog(OK);

        assertEquals("للمثلث ثلاثة رؤوس.", text(question(q), R.id.question_title).replace("\u200F", "").trim());
        answer(q, R.id.recyclerAnswers, "خطأ").performClick();
        next(q);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof QuestionHintDialog && hint.isShowing());
        assertEquals("عدد رؤوس المضلع يساوي عدد أضلاعه.", text(hint.getWindow().getDecorView(), R.id.name));
        hint.findViewById(R.id.accept).performClick();

        assertEquals(R.drawable.shape_correct_qustion_center_true, mark(q, 0));
        assertEquals(R.drawable.shape_correct_qustion_center_false, mark(q, 1));
        assertEquals("النتيجه النهائية", text(q, R.id.title));
        assertEquals("50%", drawnText(own(q, R.id.circularProgress)));
        assertEquals("نأمل مراجعة الدرس وإعادة الاختبار من جديد", text(q, R.id.txt_conseil));
    }

    // what VerifyAnswer gets for each question type (lesson 9001 has one of each), once the unanswered question is refused
    @Test
    public void eachQuestionTypeIsRefusedUnansweredThenPostedInItsEncoding() {
        Activity units = open(SelectUnitListActivity_.intent(RuntimeEnvironment.getApplication()).subject(subject()).get());
        View unit = row(units, "الوحدة الأولى: الأعداد");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the lessons are in
        unit.findViewById(R.id.titleView).performClick();
        View chapter = child(unit.findViewById(R.id.recycler_lessons), "الفصل الأول: القيمة المنزلية");
        chapter.findViewById(R.id.titleView).performClick();
        child(chapter.findViewById(R.id.recycler_lessons), "القيمة المنزلية ضمن الملايين").findViewById(R.id.evaluateBtn).performClick();
        Intent lesson = shadowOf(units).getNextStartedActivity();
        assertEquals("9001", lesson.getStringExtra("LessonId"));
        QuestionsAnswerActivityV2_ q = (QuestionsAnswerActivityV2_) open(lesson);

        refused(q);
        answer(q, R.id.recyclerAnswers, "50000").performClick();
        assertEquals("{\"Answers\":[500111],\"AnswersTitles\":[],\"questionId\":50011,\"QuestionTypeCode\":0}", posted(q));

        refused(q);
        tick(answer(q, R.id.recyclerAnswers, "13250"));
        tick(answer(q, R.id.recyclerAnswers, "300"));
        tick(answer(q, R.id.recyclerAnswers, "43901"));
        tick(answer(q, R.id.recyclerAnswers, "300"));
        assertEquals("{\"Answers\":[500121,500123],\"AnswersTitles\":[],\"questionId\":50012,\"QuestionTypeCode\":1}", posted(q));

        refused(q);
        answer(q, R.id.recyclerAnswers, "صح").performClick();
        assertEquals("{\"Answers\":[500131],\"AnswersTitles\":[],\"questionId\":50013,\"QuestionTypeCode\":2}", posted(q));

        // matching: list (A) 1000, 10000, 100000 each take the colour of their word in list (B)
        refused(q);
        colour(answer(q, R.id.top_recycler, "1000"), R.id.txt_number, 0);
        colour(answer(q, R.id.top_recycler, "10000"), R.id.txt_number, 0);
        refused(q); // one colour twice, one left empty
        colour(answer(q, R.id.top_recycler, "10000"), R.id.txt_number, 1);
        colour(answer(q, R.id.top_recycler, "100000"), R.id.txt_number, 2);
        assertEquals("{\"Answers\":[500141,500144,500142,500145,500143,500146],\"AnswersTitles\":[],\"questionId\":50014,"
                + "\"QuestionTypeCode\":3}", posted(q));

        refused(q);
        ((EditText) question(q).findViewById(R.id.answer_text)).setText("999");
        assertEquals("{\"Answers\":[],\"AnswersTitles\":[\"999\"],\"questionId\":50015,\"QuestionTypeCode\":4}", posted(q));

        // arrange: the colour (place) chosen for each number
        colour(answer(q, R.id.recyclerAnswers1, "53"), R.id.circle, 0);
        colour(answer(q, R.id.recyclerAnswers1, "530"), R.id.circle, 1);
        colour(answer(q, R.id.recyclerAnswers1, "5300"), R.id.circle, 2);
        refused(q);
        colour(answer(q, R.id.recyclerAnswers1, "53000"), R.id.circle, 3);
        assertEquals("{\"Answers\":[500164,500162,500161,500163],\"AnswersTitles\":[],\"questionId\":50016,\"QuestionTypeCode\":6}",
                posted(q));
        assertEquals("100%", drawnText(own(q, R.id.circularProgress)));
    }

    @Test
    public void scoreBandsPickTheMessageColourAndLessonLink() {
        QuestionsAnswerActivityV2_ q = (QuestionsAnswerActivityV2_) open(
                QuestionsAnswerActivityV2_.intent(RuntimeEnvironment.getApplication()).LessonId("9004").get());
        Object[][] bands = {
                {25, "لم تتمكن من الإجابة على هذا الاختبار نأمل مراجعة الدرس وإعادة الاختبار من جديد", R.color.status3_color1, true},
                {26, "نأمل مراجعة الدرس وإعادة الاختبار من جديد", R.color.status2_color1, true},
                {50, "نأمل مراجعة الدرس وإعادة الاختبار من جديد", R.color.status2_color1, true},
                {51, "رائع ... اقتربت من النسبة النهائية نرجو مراجعة إجاباتك الخطأ", R.color.status1_color1, false},
                {75, "رائع ... اقتربت من النسبة النهائية نرجو مراجعة إجاباتك الخطأ", R.color.status1_color1, false},
                {76, "ممتاز ... نتمنى لك المزيد من التوفيق والنجاح في كل المقررات", R.color.status0_color1, false},
        };
        for (Object[] band : bands) {
            VerifyExamResponse.Results result = new VerifyExamResponse().new Results();
            result.setPercent((int) band[0]);
            q.verifyExamSuccess(result);
            String at = band[0] + "%";
            assertEquals(at, band[1], text(q, R.id.txt_conseil));
            assertEquals(at, q.getColor((int) band[2]), ((ColorDrawable) own(q, R.id.results).getBackground()).getColor());
            assertEquals(at, band[3], own(q, R.id.lesson_link).isShown());
        }
    }

    @Test
    public void aSubjectWithoutUnitsHasNoExam() {
        Activity levels = open(new Intent(RuntimeEnvironment.getApplication(), ExamsListActivity_.class));
        Activity grades = open(tap(levels, "المرحلة المتوسطة"));
        Activity subjects = open(tap(grades, "الصف الأول المتوسط"));
        assertNull(tap(subjects, "التربية الفنية"));
        assertEquals("لا يوجد اختبار لهذا المقرر", dialogText());
    }

    @Test
    public void evaluatingNeedsACheckedUnitOrChapter() {
        Activity units = open(SelectUnitListActivity_.intent(RuntimeEnvironment.getApplication()).subject(subject()).get());
        units.findViewById(R.id.evaluateBtn).performClick();
        assertNull(shadowOf(units).getNextStartedActivity());
        assertEquals("قم باختيار مستوى التقييم ( مقرر - وحدة - فصل - درس)", dialogText());
        tapDialog(OK);

        View unit = row(units, "الوحدة الأولى: الأعداد");
        unit.findViewById(R.id.titleView).performClick();
        View chapter = child(unit.findViewById(R.id.recycler_lessons), "الفصل الثاني: الجمع");
        ((CompoundButton) chapter.findViewById(R.id.selectCheckBox)).setChecked(true);
        units.findViewById(R.id.evaluateBtn).performClick();
        assertEquals(List.of(5214), shadowOf(units).getNextStartedActivity().getIntegerArrayListExtra("UnitIds"));

        ((CompoundButton) units.findViewById(R.id.selectCheckBox)).setChecked(true); // select all
        units.findViewById(R.id.evaluateBtn).performClick();
        assertEquals(List.of(5212, 5215), shadowOf(units).getNextStartedActivity().getIntegerArrayListExtra("UnitIds"));
    }

    @Test
    public void leavingMidWayAsksFirstAndHomeReturnsToTheExamLevels() {
        Intent intent = QuestionsAnswerActivityV2_.intent(RuntimeEnvironment.getApplication()).LessonId("9004").get();
        QuestionsAnswerActivityV2_ q = (QuestionsAnswerActivityV2_) open(intent);
        q.onBackPressed();
        assertEquals("هل أنت متأكد من انهاء التقييم  ؟", dialogText());
        tapDialog(NO);
        assertFalse(q.isFinishing());
        own(q, R.id.toolbar_back).performClick();
        assertEquals("هل أنت متأكد من انهاء التقييم  ؟", dialogText());
        tapDialog(OK);
        assertTrue(q.isFinishing());

        QuestionsAnswerActivityV2_ other = (QuestionsAnswerActivityV2_) open(intent);
        own(other, R.id.toolbar_menu).performClick();
        assertTrue(other.isFinishing());
        Intent home = shadowOf(other).getNextStartedActivity();
        assertEquals(ExamsListActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void answerAndHintImagesOpenFullScreen() {
        Application app = RuntimeEnvironment.getApplication();
        QuestionsAnswerActivityV2_ q = (QuestionsAnswerActivityV2_) open(QuestionsAnswerActivityV2_.intent(app).LessonId("9004").get());
        answer(q, R.id.recyclerAnswers, "المربع").findViewById(R.id.answer_image).performClick();
        Intent image = shadowOf(q).getNextStartedActivity();
        assertEquals(FullScreenImage.class.getName(), image.getComponent().getClassName());
        assertEquals(ROOT + "lms/Storage/Questions/500411.png", image.getStringExtra("Imagepath"));
        Robolectric.buildActivity(FullScreenImage.class, image).setup();

        // a wrong answer's hint, with the question's image
        q = (QuestionsAnswerActivityV2_) open(QuestionsAnswerActivityV2_.intent(app).LessonId("9002").get());
        answer(q, R.id.recyclerAnswers, "98765").performClick();
        next(q);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgzoom).performClick();
        image = shadowOf(q).getNextStartedActivity();
        assertEquals(FullScreenImage.class.getName(), image.getComponent().getClassName());
        assertEquals("https://assets.example/Content/Questions/50021.png", image.getStringExtra("Imagepath"));
    }

    // a check that no server answered leaves the answer to be sent again: counted once, the exam goes on to its full score
    @Test
    public void anAnswerWhoseCheckFailedIsSentAgainAndCountedOnce() throws Exception {
        QuestionsAnswerActivityV2_ q = (QuestionsAnswerActivityV2_) open(
                QuestionsAnswerActivityV2_.intent(RuntimeEnvironment.getApplication()).LessonId("9004").get());
        tick(answer(q, R.id.recyclerAnswers, "المربع"));
        tick(answer(q, R.id.recyclerAnswers, "المستطيل"));
        nextWhileNoServerAnswers(q);
        next(q);
        assertEquals("إجابة صحيحة", dialogText());
        tapDialog(OK);

        assertEquals("للمثلث ثلاثة رؤوس.", text(question(q), R.id.question_title).replace("\u200F", "").trim());
        answer(q, R.id.recyclerAnswers, "صح").performClick();
        nextWhileNoServerAnswers(q);
        next(q);
        assertEquals(R.drawable.shape_correct_qustion_center_true, mark(q, 1));
        assertEquals("100%", drawnText(own(q, R.id.circularProgress)));
    }

    // rows of the answer lists bound again for another answer, as a list does when it recycles a row: each shows its own
    // answer's state (tick, colour, closed colour choices); and an arranged number given another place leaves its first one
    @Test
    public void answerRowsBoundAgainShowTheirOwnStateAndAMovedNumberLeavesItsPlace() {
        QuestionsAnswerActivityV2_ q = (QuestionsAnswerActivityV2_) open(
                QuestionsAnswerActivityV2_.intent(RuntimeEnvironment.getApplication()).LessonId("9001").get());
        answer(q, R.id.recyclerAnswers, "50000").performClick();
        posted(q);

        View ticked = answer(q, R.id.recyclerAnswers, "13250");
        tick(ticked);
        rebind(ticked, 1); // 3100000
        assertFalse(((CompoundButton) ticked.findViewById(R.id.checkbox)).isChecked());
        rebind(ticked, 0);
        tick(answer(q, R.id.recyclerAnswers, "43901"));
        assertEquals("{\"Answers\":[500121,500123],\"AnswersTitles\":[],\"questionId\":50012,\"QuestionTypeCode\":1}", posted(q));

        answer(q, R.id.recyclerAnswers, "صح").performClick();
        posted(q);

        View coloured = answer(q, R.id.top_recycler, "1000");
        colour(coloured, R.id.txt_number, 0);
        View open = answer(q, R.id.top_recycler, "10000");
        open.findViewById(R.id.txt_number).performClick(); // its colours left open
        rebind(coloured, 2); // 100000
        rebind(open, 2);
        assertEquals(R.drawable.shape_correct_qustion_center_defulte, background(coloured, R.id.txt_number));
        assertEquals(View.GONE, open.findViewById(R.id.colored_choices_view).getVisibility());
        rebind(coloured, 0);
        rebind(open, 1);
        colour(open, R.id.txt_number, 1);
        colour(answer(q, R.id.top_recycler, "100000"), R.id.txt_number, 2);
        posted(q);

        ((EditText) question(q).findViewById(R.id.answer_text)).setText("999");
        posted(q);

        colour(answer(q, R.id.recyclerAnswers1, "53"), R.id.circle, 3);
        colour(answer(q, R.id.recyclerAnswers1, "53"), R.id.circle, 0);
        colour(answer(q, R.id.recyclerAnswers1, "530"), R.id.circle, 1);
        colour(answer(q, R.id.recyclerAnswers1, "5300"), R.id.circle, 2);
        refused(q); // 53 left the last place
        colour(answer(q, R.id.recyclerAnswers1, "53000"), R.id.circle, 3);
        assertEquals("{\"Answers\":[500164,500162,500161,500163],\"AnswersTitles\":[],\"questionId\":50016,\"QuestionTypeCode\":6}",
                posted(q));
    }

    // the question card bound again, as its list does when it shows the card anew, keeps the answer given so far
    @Test
    public void aQuestionBoundAgainKeepsItsAnswer() {
        QuestionsAnswerActivityV2_ q = (QuestionsAnswerActivityV2_) open(
                QuestionsAnswerActivityV2_.intent(RuntimeEnvironment.getApplication()).LessonId("9003").get());
        answer(q, R.id.recyclerAnswers, "4000").performClick();
        rebind(question(q), 0);
        assertEquals("{\"Answers\":[500312],\"AnswersTitles\":[],\"questionId\":50031,\"QuestionTypeCode\":0}", posted(q));

        blank(q, 0).setText("500");
        blank(q, 1).setText("90");
        rebind(question(q), 0);
        assertEquals("500", blank(q, 0).getText().toString());
        blank(q, 1).setText("900");
        assertEquals("{\"Answers\":[],\"AnswersTitles\":[\"500\",\"900\"],\"questionId\":50032,\"QuestionTypeCode\":4}", posted(q));
    }

    // ---- helpers

    // the subject الرياضيات as the subjects list hands it on
    static ExamStage subject() {
        return new Gson().fromJson("{\"id\":5211,\"parentId\":5210,\"title\":\"الرياضيات\",\"codeType\":\"SUB\",\"isParent\":true}",
                ExamStage.class);
    }

    // starts the screen of the intent and waits for its list (or its first question) to show
    static Activity open(Intent intent) {
        Activity activity = Screens.open(intent);
        if (activity instanceof QuestionsAnswerActivityV2_) {
            waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerquestions)).getChildCount() > 0);
        } else {
            waitFor(() -> list(activity.getWindow().getDecorView()) != null);
        }
        return activity;
    }

    // the row of the screen's list that shows this text
    static View row(Activity activity, String text) {
        return child(list(activity.getWindow().getDecorView()), text);
    }

    // the row of a list that shows this text, once it shows
    static View child(ViewGroup list, String text) {
        View[] row = {null};
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                for (String part : texts(list.getChildAt(i)).split(" \\| ")) {
                    if (part.trim().equals(text)) {
                        row[0] = list.getChildAt(i);
                    }
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    // taps a row; returns the screen it starts (null if none)
    static Intent tap(Activity activity, String text) {
        row(activity, text).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static View question(Activity q) {
        return ((RecyclerView) q.findViewById(R.id.recyclerquestions)).getChildAt(0);
    }

    // the answer row showing this text in the question's list (recyclerAnswers, top_recycler, recyclerAnswers1)
    static View answer(Activity q, int list, String text) {
        return child(question(q).findViewById(list), text);
    }

    static void tick(View answer) {
        answer.findViewById(R.id.checkbox).performClick();
    }

    // opens the row's colour choices and picks one
    static void colour(View row, int opener, int colour) {
        row.findViewById(opener).performClick();
        ((ViewGroup) row.findViewById(R.id.colored_choices_view)).getChildAt(colour).findViewById(R.id.choice_img).performClick();
    }

    // "next", then waits for VerifyAnswer's verdict
    static void next(Activity q) {
        own(q, R.id.next).performClick();
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.PROGRESS_TYPE
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    // "next" on an unanswered question: refused, nothing sent
    static void refused(QuestionsAnswerActivityV2_ q) {
        int sent = q.userAnswersList.size();
        next(q);
        assertEquals("يرجى الإجابة على السؤال", dialogText());
        tapDialog(OK);
        assertEquals(sent, q.userAnswersList.size());
    }

    // "next" on an answered question: the body sent to VerifyAnswer, which found it right
    static String posted(QuestionsAnswerActivityV2_ q) {
        int sent = q.userAnswersList.size();
        next(q);
        assertEquals(R.drawable.shape_correct_qustion_center_true, mark(q, sent));
        return new Gson().toJson(q.userAnswersList.get(sent));
    }

    // a view of the question screen's own layout (the side menu has views with the same ids)
    static <T extends View> T own(Activity q, int id) {
        return ((View) q.findViewById(R.id.recyclerquestions).getParent()).findViewById(id);
    }

    static String text(Activity q, int id) {
        return ((TextView) own(q, id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // the text field of a short-answer blank
    static EditText blank(Activity q, int blank) {
        RecyclerView blanks = question(q).findViewById(R.id.recyclerAnswers);
        waitFor(() -> blanks.getChildCount() > blank);
        return blanks.getChildAt(blank).findViewById(R.id.answer_text);
    }

    static int background(View row, int id) {
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    // the progress strip's mark for a question (its background)
    static int mark(Activity q, int question) {
        RecyclerView strip = own(q, R.id.recycler);
        waitFor(() -> !strip.isLayoutRequested());
        View mark = strip.findViewHolderForAdapterPosition(question).itemView.findViewById(R.id.ll_view);
        return shadowOf(mark.getBackground()).getCreatedFromResId();
    }

    // "next" while the app's Volley queue points at a port no server listens on: the check fails and says so
    static void nextWhileNoServerAnswers(Activity q) throws Exception {
        Field field = BackEnd.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        BackEnd backEnd = BackEnd.getInstance(q);
        RequestQueue served = (RequestQueue) field.get(backEnd);
        String closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = "http://localhost:" + socket.getLocalPort() + "/";
        }
        RequestQueue unreachable = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(url -> url.replace(ROOT, closed))));
        unreachable.start();
        field.set(backEnd, unreachable);
        try {
            next(q);
            assertEquals(q.getString(R.string.failed_msg), dialogText());
            tapDialog(OK);
        } finally {
            field.set(backEnd, served);
            unreachable.stop();
        }
    }

    // the text a view draws (DonutProgress draws its percent)
    static String drawnText(View view) {
        StringBuilder text = new StringBuilder();
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                text.append(s);
            }
        });
        return text.toString();
    }
}
