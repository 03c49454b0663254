package com.mellevia.IEN;

import static com.mellevia.IEN.Screens.app;
import static com.mellevia.IEN.Screens.next;
import static com.mellevia.IEN.Screens.open;
import static com.mellevia.IEN.Screens.refreshOffline;
import static com.mellevia.IEN.Screens.row;
import static com.mellevia.IEN.Screens.rows;
import static com.mellevia.IEN.Screens.text;
import static com.mellevia.IEN.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.model.Lesson;
import com.mellevia.IEN.modules.Courses.Lesson.LessonActivityes.LessonActivitiesActivity_;
import com.mellevia.IEN.modules.Favorite.FavoriteListActivity_;
import com.mellevia.IEN.modules.VimoPlayer.PdfActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

// Favourites
public class FavoritesTest extends IenTest {

    @Test
    public void favouritesListMyItemsAndOpenEachByItsType() {
        login("1000000004", "Teacher@123");
        FavoriteListActivity_ favourites = open(FavoriteListActivity_.intent(app()).get());
        assertEquals("المفضلة", title(favourites));
        RecyclerView list = rows(favourites);
        assertEquals(List.of("جمع الأعداد", "دليل المعلم - الرياضيات الصف الرابع", "نشاط تفاعلي: ارسم شكلاً",
                "العلوم - الصف الرابع - كتاب الطالب", "دليل المعلم - لغتي الخالدة"), titles(list));
        assertEquals("المرحلة الابتدائية / الصف الرابع الابتدائي / الرياضيات / الوحدة الأولى: الأعداد / الفصل الثاني: الجمع",
                text(row(list, 0), R.id.treePath));

        // a lesson opens its pages
        row(list, 0).performClick();
        Intent lesson = next();
        assertEquals(LessonActivitiesActivity_.class.getName(), lesson.getComponent().getClassName());
        assertEquals(9003, ((Lesson) lesson.getSerializableExtra("lesson")).getId());
        assertEquals("جمع الأعداد", ((Lesson) lesson.getSerializableExtra("lesson")).getTitle());

        // an activity opens by its type
        row(list, 2).performClick();
        Intent activity = next();
        assertEquals(Intent.ACTION_VIEW, activity.getAction());
        assertEquals(Uri.parse(ROOT + "portal/Content/Activities/90042.html"), activity.getData());
        assertEquals("text/html", activity.getType());

        // a guide opens in the PDF screen
        row(list, 1).performClick();
        Intent guide = next();
        assertEquals(PdfActivity_.class.getName(), guide.getComponent().getClassName());
        assertEquals(ROOT + "lms/Storage/Guides/201.pdf", guide.getStringExtra("pdfUrl"));
        PdfActivity_ pdf = open(guide);
        assertEquals("دليل المعلم - الرياضيات الصف الرابع", title(pdf));
        assertEquals(ROOT + "lms/Storage/Guides/201.pdf", shadowOf((WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theTypeBoxesFilterTheFavourites() {
        login("1000000004", "Teacher@123");
        FavoriteListActivity_ favourites = open(FavoriteListActivity_.intent(app()).get());
        RecyclerView list = rows(favourites);
        settled(list, 5);

        ((CheckBox) favourites.findViewById(R.id.cb_lessons)).setChecked(true);
        settled(list, 1);
        assertEquals(List.of("جمع الأعداد"), titles(list));

        ((CheckBox) favourites.findViewById(R.id.cb_teacher_guide)).setChecked(true);
        settled(list, 3);
        assertEquals(List.of("جمع الأعداد", "دليل المعلم - الرياضيات الصف الرابع", "دليل المعلم - لغتي الخالدة"), titles(list));

        ((CheckBox) favourites.findViewById(R.id.cb_lessons)).setChecked(false);
        settled(list, 2);
        ((CheckBox) favourites.findViewById(R.id.cb_activity)).setChecked(true);
        settled(list, 3);
        assertEquals(List.of("دليل المعلم - الرياضيات الصف الرابع", "نشاط تفاعلي: ارسم شكلاً", "دليل المعلم - لغتي الخالدة"),
                titles(list));

        // a refresh that fails keeps them listed
        refreshOffline("retrofit_LMS_URL", favourites.recycler, favourites);
        assertTrue(list.isShown());
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(favourites.recycler.getSwipeToRefresh().isRefreshing());
    }

    // the list shows n rows and has fetched the (empty) page after them, which ends its paging: the next filter
    // change can't meet an answer of the previous one
    static void settled(RecyclerView list, int n) {
        View recycler = list;
        while (!(recycler instanceof SuperRecyclerView)) {
            recycler = (View) recycler.getParent();
        }
        View more = recycler;
        waitFor(() -> list.getAdapter().getItemCount() == n && list.getChildCount() == n
                && ReflectionHelpers.getField(more, "mOnMoreListener") == null);
    }

    @Test
    public void favouritesLoad30ThenMoreOnScroll() {
        login("1000000001", "Parent@123");
        FavoriteListActivity_ favourites = open(FavoriteListActivity_.intent(app()).get());
        RecyclerView list = rows(favourites);
        assertEquals(30, list.getAdapter().getItemCount());
        row(list, 29);
        waitFor(() -> list.getAdapter().getItemCount() == 31);
        assertEquals("رياضيات 4 - ج31", text(row(list, 30), R.id.title));
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(list, i), R.id.title));
        }
        return titles;
    }
}
