package com.mellevia.IEN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.mellevia.IEN.Screens.next;
import static com.mellevia.IEN.Screens.offline;
import static com.mellevia.IEN.Screens.page;
import static com.mellevia.IEN.Screens.refreshOffline;
import static com.mellevia.IEN.Screens.row;
import static com.mellevia.IEN.Screens.text;
import static com.mellevia.IEN.Screens.title;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.modules.ChildList.ChildListActivity_;
import com.mellevia.IEN.modules.exams.ChildExam.AddExamToChild.AddExamToChildActivity_;
import com.mellevia.IEN.modules.exams.ChildExam.ChildExamListActivity_;
import com.mellevia.IEN.modules.exams.ChildExam.ExamsQuestionsAnswerActivity_;
import com.mellevia.IEN.modules.exams.ElectronicExamsActivity_;
import com.mellevia.IEN.modules.exams.levels.ExamsListActivity_;
import com.mellevia.IEN.modules.exams.levels.MyCourseForExamListActivity_;
import com.mellevia.IEN.modules.exams.questions.QuestionsAnswerActivityV2_;
import com.mellevia.IEN.modules.exams.unitslessons.SelectUnitListActivity_;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.mellevia.IEN.model.ExamsList;
import ienserver.IenServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class FamilyExamsTest extends IenTest {

    static final int OK = cn.pedant.SweetAlert.R.id.confirm_button;

    @Before
    public void resetServer() {
        IenServer.reset();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    // the options of the hub the user sees
    static String options(ElectronicExamsActivity_ hub) {
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.exam_ien_layout, R.id.exam_your_self_layout, R.id.parent_exam_layout, R.id.exam_my_student_layout}) {
            if (hub.findViewById(id).isShown())
                shown.add(texts(hub.findViewById(id)));
        }
        return String.join(" | ", shown);
    }

    // one line per exam card: its state, title and the buttons it shows
    static String cards(ChildExamListActivity_ screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        StringBuilder text = new StringBuilder();
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            View card = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
            text.append(((TextView) card.findViewById(R.id.status_text)).getText()).append(": ")
                    .append(((TextView) card.findViewById(R.id.title)).getText());
            for (int id : new int[]{R.id.send, R.id.solution, R.id.delete}) {
                Button button = card.findViewById(id);
                if (button.getVisibility() == View.VISIBLE)
                    text.append(" [").append(button.getText()).append("]");
            }
            text.append("\n");
        }
        return text.toString();
    }

    static View card(ChildExamListActivity_ screen, int i) {
        return page(screen.findViewById(R.id.viewPager), i);
    }

    // the parent's exam list of their first child (سارة, 2001)
    static ChildExamListActivity_ childExams() {
        return childExamsScreen().get();
    }

    // the same list with its controller (to destroy it)
    static ActivityController<ChildExamListActivity_> childExamsScreen() {
        login("1000000001", "Parent@123");
        ChildListActivity_ children = open(ChildListActivity_.class, new Intent());
        waitFor(() -> list(children.getWindow().getDecorView()) != null);
        list(children.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.btn_test_child).performClick();
        ActivityController<ChildExamListActivity_> exams = Robolectric.buildActivity(ChildExamListActivity_.class, next()).setup();
        waitFor(() -> !cards(exams.get()).isEmpty());
        return exams;
    }

    // chooses the entry with this title in the spinner of the given level as the spinner's own list does
    // (Robolectric's setSelection(int) would also call the listener at once), then waits until the choice is
    // handled: the next levels loaded and laid out
    static void choose(AddExamToChildActivity_ add, int level, String title) {
        ViewGroup levels = add.findViewById(R.id.ll_root);
        waitFor(() -> levels.getChildCount() > level && settled(levels));
        Spinner spinner = levels.getChildAt(level).findViewById(R.id.spn_first_level);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (title.equals(spinner.getItemAtPosition(i)))
                spinner.setSelection(i, false);
        }
        waitFor(() -> settled(levels));
        assertEquals(title, spinner.getSelectedItem());
    }

    // the progress dialog shows (a request is on its way)
    static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog && dialog.isShowing()
                && ((SweetAlertDialog) dialog).getAlerType() == SweetAlertDialog.PROGRESS_TYPE;
    }

    // no level is loading and every spinner is laid out
    static boolean settled(ViewGroup levels) {
        if (loading())
            return false;
        for (int i = 0; i < levels.getChildCount(); i++) {
            if (levels.getChildAt(i).isLayoutRequested())
                return false;
        }
        return true;
    }

    // the hub by the stored role (teacher)
    @Test
    public void hubOffersTheTeacherOnlyIenExamsAndALaterService() {
        login("1000000004", "Teacher@123");
        ElectronicExamsActivity_ hub = open(ElectronicExamsActivity_.class, new Intent());
        assertEquals("الإختبارات الإلكترونية", title(hub));
        assertEquals("اختبارات عين | اختبر طلابك", options(hub));
        hub.findViewById(R.id.exam_my_student_layout).performClick();
        assertEquals("ستتوفر الخدمة قريبًا", dialogText());
    }

    // the hub by the stored role (student)
    @Test
    public void hubOffersTheStudentParentExamsAndTestYourself() {
        login("1000000002", "Student@123");
        ElectronicExamsActivity_ hub = open(ElectronicExamsActivity_.class, new Intent());
        assertEquals("اختبارات عين | اختبر نفسك | اختبارات ولي الأمر", options(hub));
        hub.findViewById(R.id.parent_exam_layout).performClick();
        assertEquals(ChildExamListActivity_.class.getName(), screen(next()));
        hub.findViewById(R.id.exam_your_self_layout).performClick();
        assertEquals(MyCourseForExamListActivity_.class.getName(), screen(next()));
        hub.findViewById(R.id.exam_ien_layout).performClick();
        Intent ien = next();
        assertEquals(ExamsListActivity_.class.getName(), screen(ien));
        assertEquals(false, ien.getBooleanExtra("showTab", true));
    }

    // the hub by the stored role (parent)
    @Test
    public void hubOffersTheParentToTestTheirChild() {
        login("1000000001", "Parent@123");
        ElectronicExamsActivity_ hub = open(ElectronicExamsActivity_.class, new Intent());
        assertEquals("اختبارات عين | اختبر ابنك", options(hub));
        hub.findViewById(R.id.exam_your_self_layout).performClick();
        assertEquals(ChildListActivity_.class.getName(), screen(next()));
    }

    // my courses → a course's units → the question set of the chosen unit
    @Test
    public void testYourselfFromMyCourses() {
        login("1000000002", "Student@123");
        MyCourseForExamListActivity_ courses = open(MyCourseForExamListActivity_.class, new Intent());
        waitFor(() -> list(courses.getWindow().getDecorView()) != null);
        RecyclerView rows = list(courses.getWindow().getDecorView());
        assertEquals("مقرراتي", title(courses));
        assertEquals("الرياضيات | العلوم", texts(rows.getChildAt(0)) + " | " + texts(rows.getChildAt(1)));
        rows.getChildAt(0).performClick();
        SelectUnitListActivity_ units = open(SelectUnitListActivity_.class, next());
        waitFor(() -> list(units.getWindow().getDecorView()) != null);
        assertEquals("الرياضيات: الوحدة الأولى: الأعداد", title(units) + ": " + texts(list(units.getWindow().getDecorView()).getChildAt(0)));
        ((CheckBox) list(units.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.selectCheckBox)).setChecked(true);
        units.findViewById(R.id.evaluateBtn).performClick();
        Intent questions = next();
        assertEquals(QuestionsAnswerActivityV2_.class.getName(), screen(questions));
        assertEquals("[5212] الرياضيات", questions.getExtras().get("UnitIds") + " " + questions.getStringExtra("lessonTitle"));
        QuestionsAnswerActivityV2_ set = open(QuestionsAnswerActivityV2_.class, questions);
        RecyclerView question = set.findViewById(R.id.recyclerquestions);
        waitFor(() -> question.getChildCount() > 0);
        assertEquals("ما قيمة الرقم 5 في العدد 352100؟",
                ((TextView) question.getChildAt(0).findViewById(R.id.question_title)).getText().toString().replace("\u200F", "").trim());
    }

    // my children → a child's exam cards: state and the parent's buttons
    @Test
    public void parentSeesChildrenAndTheirExamCards() {
        login("1000000001", "Parent@123");
        ChildListActivity_ children = open(ChildListActivity_.class, new Intent());
        waitFor(() -> list(children.getWindow().getDecorView()) != null);
        assertEquals("أبنائي", title(children));
        ViewGroup rows = list(children.getWindow().getDecorView());
        assertEquals("سارة العتيبي | اختبر ابنك || عبدالله العتيبي | اختبر ابنك", texts(rows.getChildAt(0)) + " || " + texts(rows.getChildAt(1)));
        rows.getChildAt(0).findViewById(R.id.btn_test_child).performClick();
        ChildExamListActivity_ exams = open(ChildExamListActivity_.class, next());
        waitFor(() -> !cards(exams).isEmpty());
        assertEquals("اختبر ابنك", title(exams));
        assertEquals("تم حل الاختبار: اختبار المخلوقات الحية [عرض الحل]\n"
                + "لم يتم الحل: اختبار الوحدة الأولى [عرض الحل] [حذف]\n"
                + "لم يتم الارسال: اختبار القيمة المنزلية [إرسال] [عرض الحل] [حذف]\n", cards(exams));
        // sent on 30 Safar 1446, a day date4j's Gregorian month lengths refuse: its Hijri day and month still show
        assertTrue(text(card(exams, 1), R.id.send_date).startsWith("/02/30 - 2024/09/03 - "));

        // a refresh of the children that fails keeps them listed
        SuperRecyclerView recycler = ReflectionHelpers.getField(children, "recycler");
        refreshOffline("retrofit_AUTH_URL", recycler, children);
        assertTrue(rows.isShown());
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertFalse(recycler.getSwipeToRefresh().isRefreshing());
    }

    // a date sent without milliseconds shows as the same date with them
    @Test
    public void examDatesWithoutMillisecondsShowTheirTime() {
        ExamsList exam = new ExamsList();
        exam.setSolvedDate("2024-03-12T17:40:12.000");
        String shown = exam.getSolvedDateStr();
        exam.setSolvedDate("2024-03-12T17:40:12");
        assertEquals(shown, exam.getSolvedDateStr());
    }

    // opens the add screen from the list, names the exam and chooses the levels
    static AddExamToChildActivity_ addExam(ChildExamListActivity_ exams, String name, String... levels) {
        exams.findViewById(R.id.add_exam).performClick();
        AddExamToChildActivity_ add = open(AddExamToChildActivity_.class, shadowOf(exams).getNextStartedActivityForResult().intent);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        for (int i = 0; i < levels.length; i++)
            choose(add, i, levels[i]);
        return add;
    }

    // taps OK on the screen's closing dialog and hands the screen's result back to the list that started it
    static void back(ChildExamListActivity_ exams, Activity screen) {
        tapDialog(OK);
        assertTrue(screen.isFinishing());
        shadowOf(exams).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    // save; back on the list it reloads
    @Test
    public void parentSavesAnExamAndTheListReloads() {
        ChildExamListActivity_ exams = childExams();
        AddExamToChildActivity_ add = addExam(exams, "اختبار المقارنة", "المرحلة الابتدائية", "الصف الرابع الابتدائي", "الرياضيات",
                "الوحدة الأولى: الأعداد", "الفصل الأول: القيمة المنزلية", "مقارنة الأعداد وترتيبها");
        add.findViewById(R.id.save).performClick();
        assertEquals("تم إنشاء الاختبار بنجاح", dialogText());
        back(exams, add);
        waitFor(() -> cards(exams).startsWith("لم يتم الارسال: اختبار المقارنة [إرسال] [عرض الحل] [حذف]\n"));
        assertEquals(4, cards(exams).split("\n").length);
    }

    // save and send
    @Test
    public void parentSavesAndSendsAnExam() {
        ChildExamListActivity_ exams = childExams();
        AddExamToChildActivity_ add = addExam(exams, "اختبار الهندسة", "المرحلة الابتدائية", "الصف الرابع الابتدائي", "الرياضيات",
                "الوحدة الثانية: الهندسة", "الأشكال الهندسية");
        add.findViewById(R.id.save_and_send).performClick();
        assertEquals("تم انشاء الاختبار و ارساله بنجاح", dialogText());
        back(exams, add);
        waitFor(() -> cards(exams).startsWith("لم يتم الحل: اختبار الهندسة [عرض الحل] [حذف]\n"));
    }

    // save and show opens the exam's file
    @Test
    public void parentSavesAnExamAndSeesItsFile() {
        ChildExamListActivity_ exams = childExams();
        AddExamToChildActivity_ add = addExam(exams, "اختبار العلوم", "المرحلة الابتدائية", "الصف الرابع الابتدائي", "العلوم");
        add.findViewById(R.id.save_and_show).performClick();
        assertEquals("تم إنشاء الاختبار بنجاح", dialogText());
        back(exams, add);
        Intent viewer = next();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(ROOT + "lms/Storage/StudentExams/5.pdf " + "application/pdf", viewer.getData() + " " + viewer.getType());
        waitFor(() -> cards(exams).startsWith("لم يتم الارسال: اختبار العلوم"));
    }

    // send asks first, then the list reloads
    @Test
    public void parentSendsAnExamAfterConfirming() {
        ChildExamListActivity_ exams = childExams();
        card(exams, 2).findViewById(R.id.send).performClick();
        assertEquals("هل أنت متأكد من إرسال الاختبار المختار؟", dialogText());
        tapDialog(OK);
        assertEquals("تم الارسال بنجاح", dialogText());
        tapDialog(OK);
        waitFor(() -> cards(exams).endsWith("لم يتم الحل: اختبار القيمة المنزلية [عرض الحل] [حذف]\n"));
    }

    // delete asks first, then the list reloads
    @Test
    public void parentDeletesAnExamAfterConfirming() {
        ChildExamListActivity_ exams = childExams();
        card(exams, 1).findViewById(R.id.delete).performClick();
        assertEquals("هل أنت متأكد من حذف الاختبار المختار؟", dialogText());
        tapDialog(OK);
        assertEquals("تم الحذف بنجاح", dialogText());
        tapDialog(OK);
        waitFor(() -> cards(exams).split("\n").length == 2);
        assertEquals("تم حل الاختبار: اختبار المخلوقات الحية [عرض الحل]\n"
                + "لم يتم الارسال: اختبار القيمة المنزلية [إرسال] [عرض الحل] [حذف]\n", cards(exams));
    }

    // the parent leaves the list before the answer to a delete or a send lands: the answer still shows
    @Test
    public void parentLeavesBeforeTheDeleteOrSendIsAnswered() {
        String[] done = {"تم الارسال بنجاح", "تم الحذف بنجاح"};
        int[] buttons = {R.id.send, R.id.delete};
        for (int i = 0; i < 2; i++) {
            ActivityController<ChildExamListActivity_> exams = childExamsScreen();
            card(exams.get(), 2).findViewById(buttons[i]).performClick();
            dialog().findViewById(OK).performClick();
            exams.destroy();
            assertEquals(done[i], dialogText());
        }
    }

    // an empty title, then no level chosen: nothing is sent
    @Test
    public void addNeedsATitleAndALevel() {
        ChildExamListActivity_ exams = childExams();
        AddExamToChildActivity_ add = addExam(exams, " ", "المرحلة الابتدائية");
        add.findViewById(R.id.save).performClick();
        assertEquals("لا يمكن ترك حقل اسم الاختبار فارغًا", "" + ((EditText) add.findViewById(R.id.et_name)).getError());
        assertFalse(loading());

        add = addExam(exams, "اختبار");
        add.findViewById(R.id.save).performClick();
        assertEquals("لا يمكن ترك حقل التسلسل التعليمي بدون اختيار", dialogText());
        assertFalse(add.isFinishing());
    }

    // the level sent is the last one chosen
    @Test
    public void spinnersSendTheLastLevelChosen() {
        ChildExamListActivity_ exams = childExams();
        AddExamToChildActivity_ add = addExam(exams, "اختبار الوحدة", "المرحلة الابتدائية", "الصف الرابع الابتدائي", "الرياضيات",
                "الوحدة الأولى: الأعداد");
        add.findViewById(R.id.save_and_show).performClick();
        tapDialog(OK);
        ExamsList exam = (ExamsList) shadowOf(add).getResultIntent().getSerializableExtra("ExamObject");
        assertEquals("5212 null", exam.getTreeId() + " " + exam.getLessonId());
    }

    // a level changed to one with neither sub-levels nor lessons drops the levels chosen after it
    @Test
    public void changingALevelDropsTheLevelsAfterIt() {
        ChildExamListActivity_ exams = childExams();
        AddExamToChildActivity_ add = addExam(exams, "اختبار الفنية", "المرحلة المتوسطة", "الصف الأول المتوسط", "لغتي الخالدة",
                "الوحدة الأولى: الاتصال اللغوي");
        choose(add, 2, "التربية الفنية");
        assertEquals(3, ((ViewGroup) add.findViewById(R.id.ll_root)).getChildCount());
        add.findViewById(R.id.save).performClick();
        assertEquals("لا توجد أسئلة في المستوى المختار", dialogText());
    }

    // answers the question on screen in the simplest valid way: the first answer, "1" in each blank,
    // for arranging and matching row k gets choice k
    static void answer(RecyclerView question) {
        View view = question.getChildAt(0);
        if (view.findViewById(R.id.multiple_drag_layout).isShown()) {
            pick(view.findViewById(R.id.top_recycler), R.id.txt_number);
        } else if (view.findViewById(R.id.drag_layout).isShown()) {
            pick(view.findViewById(R.id.recyclerAnswers1), R.id.circle);
        } else {
            RecyclerView answers = view.findViewById(R.id.recyclerAnswers);
            View first = row(answers, 0);
            if (first.findViewById(R.id.checkbox) != null) {
                ((CheckBox) first.findViewById(R.id.checkbox)).setChecked(true);
            } else if (first.findViewById(R.id.answer_text) != null) {
                for (int i = 0; i < answers.getAdapter().getItemCount(); i++)
                    ((EditText) row(answers, i).findViewById(R.id.answer_text)).setText("1");
            } else {
                first.performClick();
            }
        }
    }

    static void pick(RecyclerView rows, int circle) {
        for (int k = 0; k < rows.getAdapter().getItemCount(); k++) {
            row(rows, k).findViewById(circle).performClick();
            ViewGroup choices = row(rows, k).findViewById(R.id.colored_choices_view);
            choices.getChildAt(k).findViewById(R.id.choice_img).performClick();
        }
    }

    // the student's exam cards → solve → every question type → submitted, and the exam shows as solved.
    // A phone-sized screen: on Robolectric's default one (320x470dp) a question with an image leaves its answers no room
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void studentSolvesTheParentsExam() {
        login("1000000002", "Student@123");
        ChildExamListActivity_ exams = open(ChildExamListActivity_.class, new Intent());
        waitFor(() -> !cards(exams).isEmpty());
        assertEquals("اختبارات ولي الأمر", title(exams));
        assertFalse(exams.findViewById(R.id.add_exam).isShown());
        assertEquals("تم حل الاختبار: اختبار المخلوقات الحية [عرض الحل]\n"
                + "لم يتم الحل: اختبار الوحدة الأولى [حل الاختبار]\n", cards(exams));
        card(exams, 1).findViewById(R.id.send).performClick();
        Intent solve = shadowOf(exams).getNextStartedActivityForResult().intent;
        assertEquals(ExamsQuestionsAnswerActivity_.class.getName(), screen(solve));
        ExamsQuestionsAnswerActivity_ questions = open(ExamsQuestionsAnswerActivity_.class, solve);
        RecyclerView question = questions.findViewById(R.id.recyclerquestions);
        List<String> seen = new ArrayList<>();
        View shown = null;
        for (int i = 0; i < 10; i++) {
            View before = shown;
            waitFor(() -> question.getChildCount() > 0 && question.getChildAt(0) != before);
            shown = question.getChildAt(0);
            seen.add(((TextView) ((View) question.getParent()).findViewById(R.id.title)).getText().toString());
            answer(question);
            questions.findViewById(R.id.next_question_layout).performClick();
        }
        assertEquals("اختر الإجابة الصحيحة | اختر الإجابة الصحيحة | اختر الإجابة الصحيحة"
                + " | اختار لون الإجابة المناسبة في القائمة (ب) للأسئلة في القائمة (أ) | اكمل مكان الفراغ | رتب ما يلي"
                + " | اختر الإجابة الصحيحة | اختر الإجابة الصحيحة | اختر الإجابة الصحيحة | اكمل مكان الفراغ", String.join(" | ", seen));
        assertEquals("تم حل الاختبار بنجاح", dialogText().trim());
        back(exams, questions);
        waitFor(() -> cards(exams).endsWith("تم حل الاختبار: اختبار الوحدة الأولى [عرض الحل]\n"));
    }

    // the exam's questions can't be had (the app's Gson LMS client points at a port no server listens on):
    // the failure is said, not "no questions"
    @Test
    public void aFailedLoadOfTheExamSaysSo() {
        RetrofitHelper.getGsonLmsRetrofit();
        offline("retrofit_Gson_LMS_URL", () -> {
            ExamsQuestionsAnswerActivity_ questions = open(ExamsQuestionsAnswerActivity_.class, new Intent().putExtra("examId", "2"));
            assertEquals(questions.getString(R.string.failed_msg), dialogText());
        });
    }
}
