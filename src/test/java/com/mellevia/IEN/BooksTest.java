package com.mellevia.IEN;

import static com.mellevia.IEN.Screens.app;
import static com.mellevia.IEN.Screens.level;
import static com.mellevia.IEN.Screens.next;
import static com.mellevia.IEN.Screens.open;
import static com.mellevia.IEN.Screens.page;
import static com.mellevia.IEN.Screens.rebind;
import static com.mellevia.IEN.Screens.refreshOffline;
import static com.mellevia.IEN.Screens.row;
import static com.mellevia.IEN.Screens.rows;
import static com.mellevia.IEN.Screens.text;
import static com.mellevia.IEN.Screens.title;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.model.Files;
import com.mellevia.IEN.modules.Courses.BookFiles.BookFilesListActivity_;
import com.mellevia.IEN.modules.Courses.CoursesActivity_;
import com.mellevia.IEN.modules.Courses.DownloadBooks.DownloadBooksListActivity_;
import com.mellevia.IEN.modules.VimoPlayer.PDFViewActivity_;
import com.mellevia.IEN.modules.splash.SplashActivity_;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

// Book and guide downloads, downloaded books. DownloadManager can't fetch anything here: Robolectric's
// DownloadManager keeps the requests it is handed, and the tests set the state it would report (running, finished,
// with the file written where the request said).
public class BooksTest extends IenTest {

    static final String MATH = "الرياضيات";
    static final Path STORAGE = Paths.get("target", "external-storage").toAbsolutePath();

    @Before
    public void booksHostAndStorage() {
        // the splash fetches the mobile settings, which hold the books' host
        Robolectric.buildActivity(SplashActivity_.class).setup();
        waitFor(() -> !MainApplication.sMyPrefs.booksUrl().get().isEmpty());
        // as on a phone, the shared Download folder is under the external storage (FileProvider's external-path): one
        // folder for the whole run, as FileProvider keeps the roots it has read, emptied before each test
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
        File[] old = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        for (int i = 0; old != null && i < old.length; i++)
            old[i].delete();
    }

    @Test
    public void aBookDownloadsThroughDownloadManagerAndOpensOnceFinished() {
        login("1000000002", "Student@123");
        grantStorage();
        BookFilesListActivity_ books = open(BookFilesListActivity_.intent(app()).coursesLevel(level(5211, MATH)).get());
        assertEquals("تحميل كتاب الرياضيات", title(books));
        View row = row(rows(books), 0);
        assertEquals("رياضيات 4 - ج1", text(row, R.id.course_title));
        assertEquals("المرحلة الابتدائية / الصف الرابع الابتدائي / الرياضيات", text(row, R.id.course_booj_num));

        row.findViewById(R.id.download).performClick();
        // handed to DownloadManager: the books host's URL, into Downloads as <user>_<file id>_<title>.pdf
        List<Long> ids = downloads();
        assertEquals(1, ids.size());
        DownloadManager.Request request = shadowOf(manager()).getRequest(ids.get(0));
        ShadowDownloadManager.ShadowRequest handed = Shadow.extract(request);
        assertEquals(Uri.parse(ROOT + "books/math4/01.pdf"), handed.getUri());
        assertEquals("2001_101_رياضيات 4 - ج1.pdf", handed.getDestination().getLastPathSegment());
        assertTrue(handed.getDestination().getPath().contains("/Download/"));
        // the book is kept in the app's database
        Files kept = kept(101);
        assertEquals("رياضيات 4 - ج1", kept.getTitle());
        assertEquals("math4/01.pdf", kept.getPath());

        // the row follows the download
        handed.setStatus(DownloadManager.STATUS_RUNNING);
        handed.setTotalSize(1000);
        handed.setBytesSoFar(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.findViewById(R.id.circularProgress).isShown());
        assertTrue(row.findViewById(R.id.cancel_download).isShown());
        assertFalse(row.findViewById(R.id.download).isShown());
        finish(request);
        assertTrue(row.findViewById(R.id.open_book).isShown());
        assertTrue(row.findViewById(R.id.delete_book).isShown());
        assertFalse(row.findViewById(R.id.circularProgress).isShown());
        assertFalse(row.findViewById(R.id.cancel_download).isShown());

        // a finished book goes through the PDF screen to the phone's pdf viewer, which may read it through the app's FileProvider
        row.performClick();
        Intent next = next();
        assertEquals(PDFViewActivity_.class.getName(), next.getComponent().getClassName());
        PDFViewActivity_ pdf = open(next);
        assertEquals("رياضيات 4 - ج1", title(pdf));
        Intent viewer = next();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals("%PDF-1.4".getBytes(), read(viewer.getData()));
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void aRunningDownloadCanBeCancelled() {
        grantStorage();
        BookFilesListActivity_ books = open(BookFilesListActivity_.intent(app()).coursesLevel(level(5211, MATH)).get());
        View row = row(rows(books), 1);
        row.findViewById(R.id.download).performClick();
        DownloadManager.Request request = shadowOf(manager()).getRequest(downloads().get(0));
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).setStatus(DownloadManager.STATUS_PENDING);
        shadowOf(Looper.getMainLooper()).idle();

        row.findViewById(R.id.cancel_download).performClick();
        assertEquals("هل أنت متأكد من إلغاء التحميل؟", dialogText());
        tapDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(downloads().isEmpty());
        assertTrue(row.findViewById(R.id.download).isShown());
        assertFalse(row.findViewById(R.id.cancel_download).isShown());
    }

    @Test
    public void aBookDeletedFromItsListCanBeDownloadedAgain() {
        grantStorage();
        download(0, true);
        BookFilesListActivity_ books = open(BookFilesListActivity_.intent(app()).coursesLevel(level(5211, MATH)).get());
        row(rows(books), 0).findViewById(R.id.delete_book).performClick();
        assertEquals("هل أنت متأكد من حذف الكتاب؟", dialogText());
        tapDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(downloads().isEmpty());

        // the list comes again: the book is not downloaded, its row offers the download and opens nothing
        View row = row(rows(books), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.findViewById(R.id.download).isShown());
        assertFalse(row.findViewById(R.id.open_book).isShown());
        shadowOf(app()).clearNextStartedActivities();
        row.performClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadIsDownloadedAgainLater() {
        grantStorage();
        BookFilesListActivity_ books = open(BookFilesListActivity_.intent(app()).coursesLevel(level(5211, MATH)).get());
        row(rows(books), 0).findViewById(R.id.download).performClick();
        long failed = downloads().get(0);
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(manager()).getRequest(failed))).setStatus(DownloadManager.STATUS_FAILED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // back on the list, the row offers the download again and hands it to DownloadManager again
        View row = row(rows(open(BookFilesListActivity_.intent(app()).coursesLevel(level(5211, MATH)).get())), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.findViewById(R.id.download).isShown());
        row.findViewById(R.id.download).performClick();
        List<Long> ids = downloads();
        assertEquals(1, ids.size());
        assertNotEquals(failed, (long) ids.get(0));
        ShadowDownloadManager.ShadowRequest again = Shadow.extract(shadowOf(manager()).getRequest(ids.get(0)));
        assertEquals(Uri.parse(ROOT + "books/math4/01.pdf"), again.getUri());
        assertEquals("0_101_رياضيات 4 - ج1.pdf", again.getDestination().getLastPathSegment());
    }

    @Test
    public void aRowUsedAgainForABookNotDownloadedOffersItsDownload() {
        grantStorage();
        download(0, true);
        download(1, false);
        BookFilesListActivity_ books = open(BookFilesListActivity_.intent(app()).coursesLevel(level(5211, MATH)).get());
        RecyclerView list = rows(books);
        View finished = row(list, 0);
        View running = row(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(finished.findViewById(R.id.open_book).isShown());
        assertTrue(running.findViewById(R.id.cancel_download).isShown());

        // both rows used again for books never downloaded, while the running download goes on
        rebind(finished, 28);
        rebind(running, 29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(finished.findViewById(R.id.download).isShown());
        assertTrue(running.findViewById(R.id.download).isShown());
    }

    @Test
    public void bookListsLoad30ThenMoreOnScroll() {
        grantStorage();
        BookFilesListActivity_ books = open(BookFilesListActivity_.intent(app()).coursesLevel(level(5211, MATH)).get());
        RecyclerView list = rows(books);
        assertEquals(30, list.getAdapter().getItemCount());
        row(list, 29);
        waitFor(() -> list.getAdapter().getItemCount() == 31);
        assertEquals("رياضيات 4 - ج31", text(row(list, 30), R.id.course_title));
    }

    @Test
    public void guidesAreListedForTeachersOnly() {
        login("1000000002", "Student@123");
        ViewPager cards = cards();
        assertFalse(page(cards, 0).findViewById(R.id.guides_list).isShown());

        login("1000000004", "Teacher@123");
        cards = cards();
        assertTrue(page(cards, 0).findViewById(R.id.guides_list).isShown());
        page(cards, 0).findViewById(R.id.guides_list).performClick();
        Intent next = next();
        assertTrue(next.getBooleanExtra("IsTeacherGuides", false));
        BookFilesListActivity_ guides = open(next);
        assertEquals("تحميل أدلة الرياضيات", title(guides));
        RecyclerView list = rows(guides);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("دليل المعلم - الرياضيات الصف الرابع", text(row(list, 0), R.id.course_title));
        assertEquals("دليل التقويم - الرياضيات الصف الرابع", text(row(list, 1), R.id.course_title));

        // a refresh that fails, once the paging has ended, keeps them listed
        waitFor(() -> ReflectionHelpers.getField(guides.recycler, "mOnMoreListener") == null);
        refreshOffline("retrofit_LMS_URL", guides.recycler, guides);
        assertTrue(list.isShown());
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(guides.recycler.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void aBookWithoutAFileHasNoLinkToDownload() {
        grantStorage();
        BookFilesListActivity_ books = open(BookFilesListActivity_.intent(app()).coursesLevel(level(5221, "لغتي الخالدة")).get());
        View row = row(rows(books), 1);
        assertEquals("لغتي الخالدة - كتاب النشاط (لم يرفع بعد)", text(row, R.id.course_title));
        row.findViewById(R.id.download).performClick();
        assertEquals("لا يوجد رابط للتحميل ", dialogText());
        assertTrue(downloads().isEmpty());
    }

    @Test
    public void theStoragePermissionIsAskedAndNothingDownloadsWithoutIt() {
        BookFilesListActivity_ books = open(BookFilesListActivity_.intent(app()).coursesLevel(level(5211, MATH)).get());
        ShadowActivity.PermissionsRequest asked = shadowOf(books).getLastRequestedPermission();
        assertEquals(2563, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                asked.requestedPermissions);

        // a download asks again
        row(rows(books), 0).findViewById(R.id.download).performClick();
        assertTrue(downloads().isEmpty());
        assertNotSame(asked, shadowOf(books).getLastRequestedPermission());
        assertEquals(2563, shadowOf(books).getLastRequestedPermission().requestCode);
    }

    @Test
    public void downloadedBooksListsTheFinishedBooksAndDeletesThem() {
        login("1000000002", "Student@123");
        grantStorage();
        download(0, true);

        DownloadBooksListActivity_ downloaded = open(DownloadBooksListActivity_.intent(app()).get());
        assertEquals("المقررات المحملة", title(downloaded));
        RecyclerView list = rows(downloaded);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("رياضيات 4 - ج1", text(row, R.id.course_title));
        assertTrue(row.findViewById(R.id.open_book).isShown());
        assertTrue(row.findViewById(R.id.delete_book).isShown());

        row.performClick();
        open(next());
        Uri book = next().getData();
        assertArrayEquals("%PDF-1.4".getBytes(), read(book));

        row.findViewById(R.id.delete_book).performClick();
        assertEquals("هل أنت متأكد من حذف الكتاب؟", dialogText());
        tapDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        assertNull(read(book));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(downloaded.recycler.getEmptyView().isShown());
    }

    @Test
    public void downloadedBooksAreThoseFinishedByThisUserOrLoggedOut() {
        grantStorage();
        download(1, true);                         // logged out: 0_102
        login("1000000003", "Student@123");
        download(2, true);                         // another user: 2002_103
        login("1000000002", "Student@123");
        download(0, true);                         // this user: 2001_101
        download(3, false);                        // this user, not finished: 2001_104

        DownloadBooksListActivity_ downloaded = open(DownloadBooksListActivity_.intent(app()).get());
        RecyclerView list = rows(downloaded);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(list, i), R.id.course_title));
        }
        titles.sort(null);
        assertEquals(List.of("رياضيات 4 - ج1", "رياضيات 4 - ج2"), titles);
    }

    static DownloadManager manager() {
        return app().getSystemService(DownloadManager.class);
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ids of the downloads DownloadManager holds
    static List<Long> downloads() {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = manager().query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)));
            }
        }
        return ids;
    }

    // what the pdf viewer reads through the app's FileProvider, null once the file is gone
    static byte[] read(Uri uri) {
        try (InputStream in = app().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static Files kept(int id) {
        List<Files> kept = ((MainApplication) app()).getDatabase().Dao().getAllFileByIds(List.of(id));
        assertEquals(1, kept.size());
        return kept.get(0);
    }

    // DownloadManager reports the download finished, its file written where the request said
    static void finish(DownloadManager.Request request) {
        ShadowDownloadManager.ShadowRequest shadow = Shadow.extract(request);
        File file = new File(shadow.getDestination().getPath());
        try {
            file.getParentFile().mkdirs();
            java.nio.file.Files.write(file.toPath(), "%PDF-1.4".getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // downloads a book of the mathematics list through its row, as the user does
    static void download(int position, boolean finished) {
        BookFilesListActivity_ books = open(BookFilesListActivity_.intent(app()).coursesLevel(level(5211, MATH)).get());
        List<Long> before = downloads();
        row(rows(books), position).findViewById(R.id.download).performClick();
        List<Long> ids = downloads();
        ids.removeAll(before);
        DownloadManager.Request request = shadowOf(manager()).getRequest(ids.get(0));
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).setStatus(DownloadManager.STATUS_RUNNING);
        if (finished) {
            finish(request);
        }
    }

    static ViewPager cards() {
        CoursesActivity_ courses = open(CoursesActivity_.intent(app()).coursesLevel(level(5210, "الصف الرابع الابتدائي")).get());
        ViewPager cards = courses.findViewById(R.id.viewPager);
        waitFor(() -> cards.getAdapter() != null);
        return cards;
    }
}
