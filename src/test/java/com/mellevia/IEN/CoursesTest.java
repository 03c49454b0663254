package com.mellevia.IEN;

import static com.mellevia.IEN.Screens.app;
import static com.mellevia.IEN.Screens.level;
import static com.mellevia.IEN.Screens.next;
import static com.mellevia.IEN.Screens.open;
import static com.mellevia.IEN.Screens.page;
import static com.mellevia.IEN.Screens.refreshOffline;
import static com.mellevia.IEN.Screens.row;
import static com.mellevia.IEN.Screens.rows;
import static com.mellevia.IEN.Screens.text;
import static com.mellevia.IEN.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.Lesson;
import com.mellevia.IEN.modules.Courses.BookFiles.BookFilesListActivity_;
import com.mellevia.IEN.modules.Courses.CoursesActivity_;
import com.mellevia.IEN.modules.Courses.DownloadBooks.DownloadBooksListActivity_;
import com.mellevia.IEN.modules.Courses.Lesson.LessonActivityes.LessonActivitiesActivity_;
import com.mellevia.IEN.modules.Courses.MyCoursesActivity_;
import com.mellevia.IEN.modules.Courses.select_level.CoursesLevelListActivity_;
import com.mellevia.IEN.modules.Favorite.FavoriteListActivity_;
import com.mellevia.IEN.modules.VimoPlayer.PdfActivity_;
import com.mellevia.IEN.modules.exams.questions.QuestionsAnswerActivityV2_;

import java.util.List;

import org.junit.Test;

// Curricula to subject cards, lessons and lesson pages, my courses
public class CoursesTest extends IenTest {

    @Test
    public void curriculaOpenLevelByLevelToTheSubjectCardsAndTheirLessons() {
        CoursesLevelListActivity_ stages = open(CoursesLevelListActivity_.intent(app()).showTab(false).get());
        assertEquals("كافة المقررات الدراسية", title(stages));
        RecyclerView list = rows(stages);
        assertEquals("المرحلة الابتدائية", texts(row(list, 0)));
        assertEquals("المرحلة المتوسطة", texts(row(list, 1)));

        // a stage holds grades: one level deeper
        row(list, 0).performClick();
        Intent next = next();
        assertEquals(CoursesLevelListActivity_.class.getName(), next.getComponent().getClassName());
        CoursesLevelListActivity_ grades = open(next);
        assertEquals("المرحلة الابتدائية", title(grades));
        assertEquals("الصف الرابع الابتدائي", texts(row(rows(grades), 0)));

        // a grade holds subjects: their cards
        row(rows(grades), 0).performClick();
        next = next();
        assertEquals(CoursesActivity_.class.getName(), next.getComponent().getClassName());
        CoursesActivity_ courses = open(next);
        assertEquals("المقررات الدراسية", title(courses));
        ViewPager cards = courses.findViewById(R.id.viewPager);
        ViewPager lessons = courses.findViewById(R.id.lesson_viewPager);
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals("الرياضيات", text(page(cards, 0), R.id.title));
        assertEquals("العلوم", text(page(cards, 1), R.id.title));
        assertFalse(page(cards, 0).findViewById(R.id.guides_list).isShown());
        // under the current card, its subject's lessons
        assertEquals("القيمة المنزلية ضمن الملايين | مقارنة الأعداد وترتيبها | جمع الأعداد | الأشكال الهندسية",
                lessonTitles(page(lessons, 0)));

        // swiping to the next card raises it and brings its lessons
        swipeToNext(cards);
        assertEquals(1, lessons.getCurrentItem());
        assertEquals("تصنيف المخلوقات الحية", lessonTitles(page(lessons, 1)));

        // the card's book list
        page(cards, 1).findViewById(R.id.book_list).performClick();
        next = next();
        assertEquals(BookFilesListActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(5216, ((CoursesLevel) next.getSerializableExtra("coursesLevel")).getId());
        assertFalse(next.getBooleanExtra("IsTeacherGuides", false));

        // a refresh of the stages that fails keeps them listed
        refreshOffline("retrofit_LMS_URL", stages.recycler, stages);
        assertTrue(list.isShown());
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(stages.recycler.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void aLevelWithoutChildrenOpensAnEmptyLevelList() {
        CoursesLevelListActivity_ subjects = open(CoursesLevelListActivity_.intent(app())
                .parentLevels(level(5220, "الصف الأول المتوسط"))
                .coursesLevels(new java.util.ArrayList<>(List.of(level(5224, "التربية الفنية")))).get());
        row(rows(subjects), 0).performClick();
        Intent next = next();
        assertEquals(CoursesLevelListActivity_.class.getName(), next.getComponent().getClassName());
        CoursesLevelListActivity_ empty = open(next);
        assertEquals("التربية الفنية", title(empty));
        assertTrue(empty.recycler.getEmptyView().isShown());
    }

    @Test
    public void theCardOfGroup15AsksALoggedOutUserToLogIn() {
        CoursesActivity_ courses = open(CoursesActivity_.intent(app()).coursesLevel(level(5220, "الصف الأول المتوسط")).get());
        ViewPager cards = courses.findViewById(R.id.viewPager);
        waitFor(() -> cards.getAdapter() != null);
        assertEquals("التربية الفنية", text(page(cards, 0), R.id.title));
        page(cards, 0).findViewById(R.id.book_list).performClick();
        assertEquals("يجب تسجيل الدخول لعرض وتحميل كتب المقرر", dialogText());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // logged in, the group 15 card opens its books
        login("1000000003", "Student@123");
        CoursesActivity_ again = open(CoursesActivity_.intent(app()).coursesLevel(level(5220, "الصف الأول المتوسط")).get());
        ViewPager cards2 = again.findViewById(R.id.viewPager);
        waitFor(() -> cards2.getAdapter() != null);
        page(cards2, 0).findViewById(R.id.book_list).performClick();
        BookFilesListActivity_ books = open(next());
        assertEquals("تحميل كتاب التربية الفنية", title(books));
        assertEquals("التربية الفنية - الأول المتوسط", text(row(rows(books), 0), R.id.course_title));
    }

    @Test
    public void aLessonOpensItsBookPageAndItsActivities() {
        CoursesActivity_ courses = open(CoursesActivity_.intent(app()).coursesLevel(level(5210, "الصف الرابع الابتدائي")).get());
        ViewPager lessons = courses.findViewById(R.id.lesson_viewPager);
        waitFor(() -> lessons.getAdapter() != null);
        row(lessonRows(lessons, 0), 0).performClick();
        Intent next = next();
        assertEquals(LessonActivitiesActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(9001, ((Lesson) next.getSerializableExtra("lesson")).getId());

        LessonActivitiesActivity_ pages = open(next);
        assertEquals("صفحات الدرس", title(pages));
        RecyclerView activities = rows(pages);
        // the lesson book in the page, the other activities listed with their type
        WebView book = pages.findViewById(R.id.webView1);
        assertEquals(ROOT + "lms/LessonBook/9001", shadowOf(book).getLastLoadedUrl());
        assertEquals(3, activities.getAdapter().getItemCount());
        assertEquals("صورة: منازل الأعداد | صورة", texts(row(activities, 0)));
        assertEquals("فيديو: القيمة المنزلية | فيديو", texts(row(activities, 1)));
        assertEquals("ورقة عمل | ملف PDF", texts(row(activities, 2)));
        assertEquals(R.drawable.imageicon, icon(row(activities, 0)));
        assertEquals(R.drawable.videoicon, icon(row(activities, 1)));
        assertEquals(R.drawable.pdficon, icon(row(activities, 2)));
        assertFalse(pages.findViewById(R.id.no_data).isShown());

        // an activity opens by its type
        row(activities, 0).performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(ROOT + "portal/Content/Activities/90011.png"), view.getData());
        assertEquals("image/*", view.getType());

        // the lesson's question set
        pages.findViewById(R.id.lesson_q).performClick();
        Intent questions = next();
        assertEquals(QuestionsAnswerActivityV2_.class.getName(), questions.getComponent().getClassName());
        assertEquals("9001", questions.getStringExtra("LessonId"));
        assertEquals("القيمة المنزلية ضمن الملايين", questions.getStringExtra("lessonTitle"));
    }

    @Test
    public void aRefreshThatFailsKeepsTheLessonsListed() {
        CoursesActivity_ courses = open(CoursesActivity_.intent(app()).coursesLevel(level(5210, "الصف الرابع الابتدائي")).get());
        ViewPager lessons = courses.findViewById(R.id.lesson_viewPager);
        waitFor(() -> lessons.getAdapter() != null);
        RecyclerView list = lessonRows(lessons, 0);
        SuperRecyclerView recycler = page(lessons, 0).findViewById(R.id.recycler);
        refreshOffline("retrofit_LMS_URL", recycler,
                (SwipeRefreshLayout.OnRefreshListener) ((FragmentStatePagerAdapter) lessons.getAdapter()).getItem(0));
        assertTrue(list.isShown());
        assertEquals(4, list.getAdapter().getItemCount());
        assertFalse(recycler.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void anActivityNothingOpensShowsInThePdfScreen() {
        shadowOf(app()).checkActivities(true);
        LessonActivitiesActivity_ pages = open(LessonActivitiesActivity_.intent(app()).lesson(lesson(9001)).get());
        row(rows(pages), 2).performClick();
        Intent pdf = next();
        assertEquals(PdfActivity_.class.getName(), pdf.getComponent().getClassName());
        assertEquals(ROOT + "portal/Content/Activities/90013.pdf", pdf.getStringExtra("pdfUrl"));
        assertEquals("ورقة عمل", pdf.getStringExtra("title"));
        PdfActivity_ screen = open(pdf);
        assertEquals("ورقة عمل", title(screen));
        assertEquals(ROOT + "portal/Content/Activities/90013.pdf", shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aLessonTheServerDoesNotKnowShowsItsMessageAndTheNoDataText() {
        LessonActivitiesActivity_ pages = open(LessonActivitiesActivity_.intent(app()).lesson(lesson(9999)).get());
        assertEquals("الدرس غير موجود", dialogText());
        assertTrue(pages.findViewById(R.id.no_data).isShown());
        assertFalse(pages.findViewById(R.id.webView1).isShown());
    }

    @Test
    public void myCoursesOffersItsFourEntriesAndListsTheCoursesOfMyPreference() {
        login("1000000002", "Student@123");
        MyCoursesActivity_ my = open(MyCoursesActivity_.intent(app()).get());
        assertEquals("المقررات الدراسية", title(my));
        assertEquals("مقرراتي", text(my.getWindow().getDecorView(), R.id.my_courses_txt));
        assertEquals("المقررات المحملة", text(my.getWindow().getDecorView(), R.id.downloads_courses_title));

        my.findViewById(R.id.all_courses_layout).performClick();
        Intent all = next();
        assertEquals(CoursesLevelListActivity_.class.getName(), all.getComponent().getClassName());
        assertFalse(all.getBooleanExtra("showTab", true));
        my.findViewById(R.id.favorites_layout).performClick();
        assertEquals(FavoriteListActivity_.class.getName(), next().getComponent().getClassName());
        my.findViewById(R.id.downloads_courses_layout).performClick();
        assertEquals(DownloadBooksListActivity_.class.getName(), next().getComponent().getClassName());
        my.findViewById(R.id.my_courses_layout).performClick();
        Intent mine = next();
        assertEquals(CoursesActivity_.class.getName(), mine.getComponent().getClassName());
        assertTrue(mine.getBooleanExtra("myCourses", false));

        // the courses of preference 21
        CoursesActivity_ courses = open(mine);
        assertEquals("مقرراتي", title(courses));
        ViewPager cards = courses.findViewById(R.id.viewPager);
        waitFor(() -> cards.getAdapter() != null);
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals("الرياضيات", text(page(cards, 0), R.id.title));
        assertEquals("العلوم", text(page(cards, 1), R.id.title));
    }

    static Lesson lesson(int id) {
        Lesson lesson = new Lesson();
        lesson.setId(id);
        return lesson;
    }

    static RecyclerView lessonRows(ViewPager pager, int position) {
        waitFor(() -> list(page(pager, position)) != null);
        return list(page(pager, position));
    }

    static String lessonTitles(View page) {
        waitFor(() -> list(page) != null);
        RecyclerView list = list(page);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.append(i > 0 ? " | " : "").append(text(row(list, i), R.id.lesson_name));
        }
        return titles.toString();
    }

    static int icon(View row) {
        return shadowOf(row.findViewById(R.id.img_type).getBackground()).getCreatedFromResId();
    }

    // a finger's swipe to the next card, as ViewPager follows it
    static void swipeToNext(ViewPager pager) {
        int width = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        pager.beginFakeDrag();
        pager.fakeDragBy(-width / 2f);
        pager.fakeDragBy(-width / 2f);
        pager.endFakeDrag();
        waitFor(() -> pager.getCurrentItem() == 1);
    }
}
