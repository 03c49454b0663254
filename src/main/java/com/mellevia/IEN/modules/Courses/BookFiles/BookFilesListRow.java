/*
 * Displays one downloadable book file in the list and runs the download of its file through the
 * Downloader library, keyed by the file's token. bindViews fills the title, tree path and
 * course-level image, resets the row to "not downloaded", and builds a Downloader for the bound
 * file. Every change to the row's progress ring and its download, cancel, open and delete buttons
 * comes from the DownloadListener made by getDownloadListener. That listener ignores reports once
 * the row shows another file. Tapping the row opens the PDF viewer only when the recorded download
 * for that token has finished.
 */
package com.mellevia.IEN.modules.Courses.BookFiles;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.Files;
import com.mellevia.IEN.modules.Courses.DownloadBooks.DownloadBooksListActivity;
import com.mellevia.IEN.modules.VimoPlayer.PDFViewActivity_;
import com.mellevia.IEN.recyclerview.ViewBinder;
import com.mellevia.IEN.utils.DonutProgress;
import com.mellevia.IEN.utils.PermissionManger;
import com.mellevia.IEN.utils.Utils;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

import java.io.File;

/**
 * Each item is bound by casting it to Files, so this row works only with lists of Files.
 */
public class BookFilesListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    LayoutInflater mLayoutInflater;
    Context context;

    protected CircularImageView img_url;
    protected ProgressBar progress;
    protected TextView course_title;
    protected TextView course_booj_num;
    protected RelativeLayout download;
    protected DonutProgress circularProgress;
    protected RelativeLayout cancel_download;
    protected RelativeLayout open_book;
    protected RelativeLayout delete_book;
    /**
     * Rebuilt on every bind for the current file; download() starts it.
     */
    Downloader downloader;


    public BookFilesListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    public BookFilesListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    /**
     * The file now shown. Listeners compare against it by reference to tell whether a report still
     * belongs to this row.
     */
    Files object;
    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item,int position, RecyclerView parent) {

        Files model = (Files) item;

        object=model;
        // With a null item the row keeps the text and buttons of the file it showed before.
        if (object == null) {
            return;
        }

        course_title.setText(object.getTitle());
        // The tree path line is hidden when the path is empty, so no blank line is left.
        course_booj_num.setVisibility(TextUtils.isEmpty(object.getTreePath()) ? GONE : VISIBLE);
        course_booj_num.setText(object.getTreePath());

        // The image comes from the host activity's course level, so it loads only when the row
        // sits in BookFilesListActivity.
        if (getContext() instanceof BookFilesListActivity) {
            CoursesLevel coursesLevel = ((BookFilesListActivity) getContext()).coursesLevel;
            if(coursesLevel!= null) {
                Utils.loadImage(Constants.GetFullPath(coursesLevel.getImagePath(), RetrofitHelper.RequestType.LMS_URL), img_url, progress);
            }
        }
        // a row used again for another book starts as a book not downloaded
        getDownloadListener().onCancel(0, 0);
        // Made after the reset so that, if the file was already downloaded, the reported state can
        // replace the "not downloaded" state.
        downloader = getDownloader();
    }


    @Override
    public void onClick(View v) {
        if(object == null) {
            return;
        }
        // The same token string is the download key everywhere in this class: here, in
        // getDownloader, in delete_book and in cancel_download.
        DownloadItem downloadItem = Downloader.getDownloadItem(context, object.getFileToken() + "");

        if (downloadItem != null) {
            Downloader downloader = Downloader.getInstance(getContext()).setListener(getDownloadListener());
            downloader.getStatus(downloadItem.getToken());
            // Opens the viewer only for a finished download; tapping during or before a download
            // does nothing.
            if (downloader.getStatus(downloadItem.getToken()) == DownloadStatus.SUCCESSFUL) {
                PDFViewActivity_.intent(getContext()).filePath(downloadItem.getFilePath()).title(object.getTitle()).start();
            }
        }
    }

    protected void download() {


        if (object == null) {
            return;
        }

        // Prefers getPath over getPdfPath, the same choice getDownloader makes when building the
        // URL.
        String url= !TextUtils.isEmpty(object.getPath())  ? object.getPath() : object.getPdfPath();

        if(TextUtils.isEmpty(url)){
            MainApplication.Toast("لا يوجد رابط للتحميل ");
            return;
        }

        // The file is recorded in the database and the download started only when the permission
        // manager's create call returns true.
        if (new PermissionManger(getContext()).setB_storage(true).setI_permissionRequestCode(2563).create()) {
            ((BaseActivity) getContext()).mApp.getDatabase().Dao().addFile(object);
            if (downloader != null)
                downloader.start();
        }
    }

    protected void delete_book() {
        MainApplication.QuestionToast("هل أنت متأكد من حذف الكتاب؟", SweetAlertDialog.WARNING_TYPE, new Runnable() {
            @Override
            public void run() {

                // Runs only after the user confirms the question dialog.
                DownloadItem downloadItem = Downloader.getDownloadItem(context, object.getFileToken() + "");
                if (downloadItem != null) {
                    Downloader downloader = Downloader.getInstance(getContext()).setListener(getDownloadListener());
                    downloader.getStatus(downloadItem.getToken());
                    if (downloader.getStatus(downloadItem.getToken()) == DownloadStatus.SUCCESSFUL) {

                        // The local file is deleted first, then the download is cancelled by
                        // token, and only when the recorded download had finished.
                        File file = new File(downloadItem.getFilePath());
                        if (file.exists()) {
                            file.delete();
                        }
                        downloader.cancel(downloadItem.getToken());

                        // Refreshing the host list rebinds the rows, so this row shows the
                        // download button again.
                        if (getContext() instanceof DownloadBooksListActivity) {
                            ((DownloadBooksListActivity) getContext()).onRefresh();
                        } else if (getContext() instanceof BookFilesListActivity) {
                            ((BookFilesListActivity) getContext()).onRefresh();
                        }
                    }
                }
            }
        });
    }

    protected void cancel_download() {
        if (object == null) {
            return;
        }

        MainApplication.QuestionToast("هل أنت متأكد من إلغاء التحميل؟", SweetAlertDialog.WARNING_TYPE, new Runnable() {
            @Override
            public void run() {
                // Cancels by the bound file's token; the listener's onCancel then returns the row
                // to its download button.
                downloader.cancel(object.getFileToken()+"");
            }
        });
    }

    public Downloader getDownloader() {

        DownloadItem downloadItem = Downloader.getDownloadItem(context, object.getFileToken() + "");
        // the recorded download is followed; the downloader made below, with the book's URL and file, starts it again
        if (downloadItem != null) {
            Downloader downloader = Downloader.getInstance(getContext()).setListener(getDownloadListener());
            downloader.getStatus(downloadItem.getToken());
            downloader.showProgress();
        }


        // The extension is taken from the last dot, e.g. "books/math.pdf" gives ".pdf"; a path
        // with no dot gives no extension.
        String pdfPath = !TextUtils.isEmpty(object.getPath())  ? object.getPath() : object.getPdfPath();
        String ext = "";
        if (!TextUtils.isEmpty(pdfPath)) {
            int i = pdfPath.lastIndexOf(".");
            if (i != -1) {
                ext = pdfPath.substring(i);
            }
        }

        // Characters such as / : * ? " < > | in the title become underscores. For example, token
        // 12 with title "Math/Part: 1" and ".pdf" gives "12_Math_Part_ 1.pdf". The token prefix
        // keeps files with equal titles apart.
        String file_name = object.getFileToken() + "_" + object.getTitle().replaceAll("[\\/:*?\"<>|]", "_") +ext;
        String downloadUrl = Constants.GetFullPath(pdfPath, RetrofitHelper.RequestType.BOOK_URL);
        // The token set here is the key that later getDownloadItem lookups use. The file goes to
        // the public Downloads folder, and completion is shown as a notification.
        Downloader downloader = Downloader.getInstance(getContext()).setListener(getDownloadListener())
                .setUrl(downloadUrl)
                .setToken(object.getFileToken() + "")
                .setKeptAllDownload(false)
                .setAllowedOverRoaming(true)
                .setVisibleInDownloadsUi(true)
                .setDescription(getContext().getResources().getString(R.string.app_name))
                .setScanningByMediaScanner(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setDestinationDir(Environment.DIRECTORY_DOWNLOADS, file_name)
                .setNotificationTitle(file_name);
        // setAllowedOverMetered is called only on Jelly Bean or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            downloader.setAllowedOverMetered(true);
        }
        return downloader;
    }

    protected DownloadListener getDownloadListener(){
        // the row may show another book by the time a download it followed reports: that report is not for it
        final Files item = object;
        return new DownloadListener() {
            @Override
            public void onComplete(int totalBytes) {
                // Identity comparison: when the row was rebound to another file after this
                // listener was made, the report is dropped.
                if (item != object)
                    return;
                // A finished download hides the progress and offers open and delete instead of
                // download.
                circularProgress.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                cancel_download.setVisibility(View.GONE);
                open_book.setVisibility(View.VISIBLE);
                delete_book.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPause(int percent, DownloadReason reason, int totalBytes, int downloadedBytes) {
                if (item != object)
                    return;
                // Paused, pending and running all show the percent ring with a cancel button.
                circularProgress.setProgress(percent);
                circularProgress.setVisibility(VISIBLE);
                download.setVisibility(GONE);
                cancel_download.setVisibility(VISIBLE);
                open_book.setVisibility(GONE);
                delete_book.setVisibility(GONE);

            }

            @Override
            public void onPending(int percent, int totalBytes, int downloadedBytes) {
                if (item != object)
                    return;
                circularProgress.setProgress(percent);
                circularProgress.setVisibility(VISIBLE);
                download.setVisibility(GONE);
                cancel_download.setVisibility(VISIBLE);
                open_book.setVisibility(GONE);
                delete_book.setVisibility(GONE);
            }

            @Override
            public void onFail(int percent, DownloadReason reason, int totalBytes, int downloadedBytes) {
                if (item != object)
                    return;
                // Failure and cancel both return the row to its plain download button.
                circularProgress.setVisibility(View.GONE);
                download.setVisibility(View.VISIBLE);
                cancel_download.setVisibility(View.GONE);
                open_book.setVisibility(View.GONE);
                delete_book.setVisibility(View.GONE);

            }

            @Override
            public void onCancel(int totalBytes, int downloadedBytes) {
                if (item != object)
                    return;
                circularProgress.setVisibility(View.GONE);
                download.setVisibility(View.VISIBLE);
                cancel_download.setVisibility(View.GONE);
                open_book.setVisibility(View.GONE);
                delete_book.setVisibility(View.GONE);
            }

            @Override
            public void onRunning(int percent, int totalBytes, int downloadedBytes, float speed) {
                if (item != object)
                    return;
                circularProgress.setProgress(percent);
                circularProgress.setVisibility(VISIBLE);
                download.setVisibility(GONE);
                cancel_download.setVisibility(VISIBLE);
                open_book.setVisibility(GONE);
                delete_book.setVisibility(GONE);
            }
        };
    }
}
