/*
 * Shows a camera barcode scanner inside the content frame and turns each scanned text into a
 * lesson code for the lesson viewer. AfterView checks the camera permission and builds the scanner
 * at once, or later when onRequestPermissionsResult reports a grant. onResume and onPause then
 * start and stop the camera, and handleResult receives each decoded result and opens the lesson
 * screen.
 */
package com.mellevia.IEN.modules.DigitalLesson;

import android.content.pm.PackageManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.Result;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.modules.Home.HomeTabView;
import com.mellevia.IEN.utils.PermissionManger;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class DigitalLessonQRActivity extends BaseActivity
        implements ZXingScannerView.ResultHandler {
    List<String> stringList = new ArrayList<>();
    protected TextView toolbar_title;
    protected HomeTabView homeTabView;
    ViewGroup contentFrame;
    private ZXingScannerView mScannerView;

    void AfterView() {
        toolbar_title.setText("الدرس الرقمي");

        // The request code 2563 passed here is the one onRequestPermissionsResult matches; when
        // create() returns true the scanner is built straight away.
        if (new PermissionManger(this)
                .setB_camera(true).setI_permissionRequestCode(2563)
                .create())
        {
            initSccanner();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        // An empty grantResults array is skipped, and only its first entry decides between
        // building the scanner and showing the refusal toast.
        if(requestCode==2563 && grantResults.length > 0)
        {
            if(grantResults[0]== PackageManager.PERMISSION_GRANTED)
            {
              initSccanner();
            }
            if(grantResults[0]== PackageManager.PERMISSION_DENIED)
            {
                MainApplication.Toast("لم يتم اعطاء صلاحية الوصول للكاميرا لقراءة QR code");

            }

        }
    }

    private boolean mFlash;
    private boolean mAutoFocus = true;
    private ArrayList<Integer> mSelectedIndices;
    private int mCameraId = -1;

    /**
     * Builds the scanner and adds it to contentFrame but does not start the camera, which happens
     * only in onResume; each call adds another scanner view to the frame.
     */
    private void initSccanner()
    {
        mScannerView = new ZXingScannerView(DigitalLessonQRActivity.this);
        mScannerView.setAutoFocus(mAutoFocus);
        contentFrame.addView(mScannerView);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Until the permission is granted no scanner exists, so there is no camera to start.
        if(mScannerView==null)return;
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera(mCameraId); // Start camera on resume
        mScannerView.setAutoFocus(mAutoFocus);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mScannerView==null)return;
        mScannerView.stopCamera(); // Stop camera on pause
    }
    private static final String FLASH_STATE = "FLASH_STATE";
    private static final String AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE";
    private static final String SELECTED_FORMATS = "SELECTED_FORMATS";
    private static final String CAMERA_ID = "CAMERA_ID";

    @Override
    public void handleResult(Result rawResult) {
        Log.e("DigitalLessonQRActivity", rawResult.getText());
        String url = rawResult.getText();
        String[] strings = url.split("\\/");
        // Takes the text after the last slash and drops its first two characters: "a/b/XY1234"
        // gives the segment "XY1234" and the code "1234", while a one-character segment becomes an
        // empty code.
        String code = strings[strings.length-1].substring(Math.min(2, strings[strings.length-1].length()));
        DigitalLessonViewActivity_.intent(this).lessonCode(code).start();
    }
}
