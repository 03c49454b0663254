package com.mellevia.IEN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mellevia.IEN.modules.DigitalLesson.DigitalLessonQRActivity_;
import com.mellevia.IEN.modules.DigitalLesson.DigitalLessonViewActivity_;
import com.mellevia.IEN.modules.DigitalLesson.LessonActivityes.LessonActivitiesListActivity_;
import com.mellevia.IEN.modules.exams.questions.QuestionsAnswerActivityV2_;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class DigitalLessonTest extends IenTest {

    @Test
    public void aScannedLessonCodeShowsTheLessonBookThenItsSelfEvaluationOrEnrichments() {
        ActivityController<DigitalLessonQRActivity_> controller = Robolectric.buildActivity(DigitalLessonQRActivity_.class).setup();
        DigitalLessonQRActivity_ qr = controller.get();
        assertEquals("الدرس الرقمي", Screens.title(qr));
        // the camera is asked for; once granted, the scanner shows
        ShadowActivity.PermissionsRequest request = shadowOf(qr).getLastRequestedPermission();
        assertEquals(2563, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        qr.onRequestPermissionsResult(2563, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        controller.pause().resume(); // as around the permission dialog: the scanner starts its camera on resume
        ViewGroup frame = qr.findViewById(R.id.content_frame);
        assertTrue(frame.getChildAt(0) instanceof ZXingScannerView);

        // the scanner hands its result to the screen: the code is the last part of the text without its first 2 letters
        qr.handleResult(new Result("https://ien.example/QR4MA0101", null, null, BarcodeFormat.QR_CODE));
        Intent intent = shadowOf(qr).getNextStartedActivity();
        assertEquals("4MA0101", intent.getStringExtra("lessonCode"));

        DigitalLessonViewActivity_ lesson = Robolectric.buildActivity(DigitalLessonViewActivity_.class, intent).setup().get();
        WebView book = lesson.findViewById(R.id.webView1);
        waitFor(() -> shadowOf(book).getLastLoadedUrl() != null);
        assertEquals(ROOT + "lms/LessonBook/9001", shadowOf(book).getLastLoadedUrl());

        lesson.findViewById(R.id.selfEvaluationBtn).performClick();
        Intent evaluation = shadowOf(lesson).getNextStartedActivity();
        assertEquals(QuestionsAnswerActivityV2_.class.getName(), evaluation.getComponent().getClassName());
        assertEquals("9001", evaluation.getStringExtra("LessonId"));
        assertEquals("كتاب الدرس: القيمة المنزلية ضمن الملايين", evaluation.getStringExtra("lessonTitle"));

        lesson.findViewById(R.id.enrichmentBtn).performClick();
        LessonActivitiesListActivity_ enrichments = Robolectric.buildActivity(LessonActivitiesListActivity_.class,
                shadowOf(lesson).getNextStartedActivity()).setup().get();
        assertEquals("الاثراءات", Screens.title(enrichments));
        waitFor(() -> list(enrichments.getWindow().getDecorView()) != null);
        RecyclerView rows = list(enrichments.getWindow().getDecorView());
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("صورة: منازل الأعداد | صورة | فيديو: القيمة المنزلية | فيديو | ورقة عمل | ملف PDF",
                texts(rows.getChildAt(0)) + " | " + texts(rows.getChildAt(1)) + " | " + texts(rows.getChildAt(2)));

        // a refresh that fails keeps them listed
        Screens.refreshOffline("retrofit_LMS_URL", enrichments.recycler, enrichments);
        assertTrue(rows.isShown());
        assertEquals(3, rows.getAdapter().getItemCount());
        assertFalse(enrichments.recycler.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void aRefusedCameraIsExplained() {
        DigitalLessonQRActivity_ qr = Robolectric.buildActivity(DigitalLessonQRActivity_.class).setup().get();
        qr.onRequestPermissionsResult(2563, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("لم يتم اعطاء صلاحية الوصول للكاميرا لقراءة QR code", dialogText());
        assertEquals(0, ((ViewGroup) qr.findViewById(R.id.content_frame)).getChildCount());
    }

    @Test
    public void aCodeThatIsNoLessonIsExplainedAndTheScreenGoesBack() {
        DigitalLessonViewActivity_ lesson = scanned("https://ien.example/QR9XX9999");
        assertEquals("الصورة التي تم مسحها لا تمثل دررس رقمي ", dialogText());
        tapDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(lesson.isFinishing());

        // a code the server refuses: its message is shown and the screen stays
        DigitalLessonViewActivity_ empty = scanned("https://ien.example/QR");
        assertEquals("رمز الدرس مطلوب", dialogText());
        tapDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        assertFalse(empty.isFinishing());

        // a text whose last part is shorter than those 2 letters has no code either
        scanned("https://ien.example/Q");
        assertEquals("رمز الدرس مطلوب", dialogText());
    }

    // the lesson screen the QR screen opens for a scanned text
    static DigitalLessonViewActivity_ scanned(String text) {
        DigitalLessonQRActivity_ qr = Robolectric.buildActivity(DigitalLessonQRActivity_.class).setup().get();
        qr.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return Robolectric.buildActivity(DigitalLessonViewActivity_.class, shadowOf(qr).getNextStartedActivity()).setup().get();
    }
}
