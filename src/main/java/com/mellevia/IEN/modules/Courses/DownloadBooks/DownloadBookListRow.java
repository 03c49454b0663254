/*
 * Shows one downloadable book in a list and drives its download through the downloadmanagerplus
 * Downloader, keyed by the book's file token. bindViews stores the Files item, fills in the title
 * and tree path, and builds a configured but unstarted Downloader. download() saves the item to
 * the local database and starts that downloader; cancel_download() cancels it; delete_book()
 * removes a finished file. Every Downloader made here carries a listener from getDownloadListener,
 * whose callbacks switch which of the progress ring and the download, cancel, open and delete
 * buttons are visible.
 */
package com.mellevia.IEN.modules.Courses.DownloadBooks;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.mellevia.IEN.model.Files;
import com.mellevia.IEN.modules.Courses.BookFiles.BookFilesListActivity;
import com.mellevia.IEN.modules.VimoPlayer.PDFViewActivity_;
import com.mellevia.IEN.recyclerview.ViewBinder;
import com.mellevia.IEN.utils.DonutProgress;
import com.mellevia.IEN.utils.PermissionManger;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

import java.io.File;

public class DownloadBookListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    protected CircularImageView img_url;

    protected DonutProgress circularProgress;
    protected TextView course_title;
    protected TextView course_booj_num;

    protected RelativeLayout download;
    protected RelativeLayout cancel_download;
    protected RelativeLayout open_book;
    protected RelativeLayout delete_book;
    /**
     * Constructor context, used for the Downloader lookups by file token.
     */
    Context context;

    LayoutInflater mLayoutInflater;

    /**
     * Built by bindViews for the bound file; download() starts it and cancel_download() cancels
     * through it, so both depend on bindViews having run first.
     */
    Downloader downloader;
    /**
     * The bound item. It is null before binding or after binding a null item, and then onClick,
     * download and cancel_download return at once.
     */
    Files object;

    public DownloadBookListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    public DownloadBookListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        // Makes the whole row clickable, so taps outside the child buttons reach onClick, which
        // opens a finished book.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int pos, RecyclerView recyclerView) {
        // The cast throws ClassCastException for anything but a Files item, so the adapter must
        // hold only Files.
        object = (Files) item;

        if (object == null) {
            return;
        }

        course_title.setText(object.getTitle());

        // TextUtils.isEmpty treats null and an empty string alike, so a missing tree path hides
        // the line rather than showing it blank.
        course_booj_num.setVisibility(TextUtils.isEmpty(object.getTreePath()) ? GONE : VISIBLE);
        course_booj_num.setText(object.getTreePath());

        // Rebuilt on every bind, so a recycled row gets a downloader for its new file token before
        // any button is pressed.
        downloader = getDownloader();
    }

    @Override
    public void onClick(View view) {
        if (object == null) {
            return;
        }

        // The viewer opens only for a download recorded under this file token and reported
        // SUCCESSFUL; for a pending, running or unrecorded one the tap does nothing.
        DownloadItem downloadItem = Downloader.getDownloadItem(context, "" + object.getFileToken());
        if (downloadItem != null) {
            Downloader downloader = Downloader.getInstance(getContext())
                    .setListener(getDownloadListener());
            downloader.getStatus(downloadItem.getToken());
            if (downloader.getStatus(downloadItem.getToken()) == DownloadStatus.SUCCESSFUL) {
                PDFViewActivity_
                        .intent(getContext())
                        .filePath(downloadItem.getFilePath())
                        .title(object.getTitle())
                        .start();
            }
        }
    }

    protected void download() {
        if (object == null) {
            return;
        }
        // create() reports whether storage permission is held. Request code 2563 is the same one
        // DownloadBooksListActivity uses.
        boolean permission = new PermissionManger(getContext()).setB_storage(true)
                .setI_permissionRequestCode(2563).create();

        // The Files record is saved before the download starts, so that
        // DownloadBooksListActivity.loadData, which reads records by id, can find it. The host
        // context must be a BaseActivity or the cast throws.
        if (permission) {
            ((BaseActivity) getContext()).mApp.getDatabase().Dao().addFile(object);
            downloader.start();
        }
    }

    protected void delete_book() {
        String msg = "هل أنت متأكد من حذف الكتاب؟";
        MainApplication.QuestionToast(msg, SweetAlertDialog.WARNING_TYPE, new Runnable() {
            @Override
            public void run() {
                // Runs after the user confirms the prompt. Only a SUCCESSFUL download is deleted,
                // so confirming on an unfinished one changes nothing.
                DownloadItem downloadItem = Downloader.getDownloadItem(context, "" + object.getFileToken());
                if (downloadItem != null) {
                    Downloader downloader = Downloader.getInstance(getContext())
                            .setListener(getDownloadListener());
                    downloader.getStatus(downloadItem.getToken());
                    if (downloader.getStatus(downloadItem.getToken()) == DownloadStatus.SUCCESSFUL) {
                        // The file on disk is removed first, then the token's download entry is
                        // cancelled, and then the hosting list is asked to reload.
                        File deleteFile = new File(downloadItem.getFilePath());
                        if (deleteFile.exists()) {
                            deleteFile.delete();
                        }
                        downloader.cancel(downloadItem.getToken());
                        // Only these two list activities are refreshed; under any other host the
                        // row stays on screen until that screen reloads itself.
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
        String msg = "هل أنت متأكد من إلغاء التحميل؟";
        MainApplication.QuestionToast(msg, SweetAlertDialog.WARNING_TYPE, new Runnable() {
            @Override
            public void run() {
                // Cancels through the downloader built in bindViews; its listener's onCancel then
                // brings the download button back.
                downloader.cancel("" + object.getFileToken());
            }
        });
    }

    public Downloader getDownloader() {
        DownloadItem downloadItem = Downloader.getDownloadItem(context, "" + object.getFileToken());
        // the recorded download is followed; the downloader made below, with the book's URL and file, starts it again
        if (downloadItem != null) {
            Downloader downloader = Downloader.getInstance(getContext())
                    .setListener(getDownloadListener());
            downloader.getStatus(downloadItem.getToken());
            downloader.showProgress();
        }

        // The download address is getPath when that is non-empty, otherwise getPdfPath.
        String b_url;
        if (!TextUtils.isEmpty(object.getPath())) {
            b_url = object.getPath();
        } else {
            b_url = object.getPdfPath();
        }

        // The extension is everything from the last dot, dot included: "books/algebra.pdf" gives
        // ".pdf". A path with no dot, or an empty path, gives "".
        String ext = "";
        if (!TextUtils.isEmpty(b_url)) {
            int p = b_url.lastIndexOf(".");
            if (p != -1) {
                ext = b_url.substring(p);
            }
        }
        // The characters / : * ? " < > | in the title become underscores. For token 42, title
        // "Unit 3: Forces?" and extension ".pdf", the name is "42_Unit 3_ Forces_.pdf". The same
        // name is used for the saved file and the notification title.
        String m_name = object.getFileToken() + "_" + object.getTitle().replaceAll("[\\/:*?\"<>|]", "_") + "" + ext;
        // Constants.GetFullPath turns the relative path into a full address, using the book
        // request type.
        String full_url = Constants.GetFullPath(b_url, RetrofitHelper.RequestType.BOOK_URL);

        // The token is the bare file token, which is the key that onClick, delete_book and
        // cancel_download later use to look the download up. The file is saved to the public
        // Downloads directory over Wi-Fi or mobile data, and its notification stays after
        // completion.
        Downloader downloader = Downloader
                .getInstance(getContext())
                .setListener(getDownloadListener())
                .setUrl(full_url)
                .setToken("" + object.getFileToken())
                .setKeptAllDownload(false)
                .setAllowedOverRoaming(true)
                .setVisibleInDownloadsUi(true)
                .setDescription(getContext().getResources().getString(R.string.app_name))
                .setScanningByMediaScanner(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setDestinationDir(Environment.DIRECTORY_DOWNLOADS, m_name)
                .setNotificationTitle(m_name);

        // DownloadManager.Request.setAllowedOverMetered exists only from API 16, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            downloader.setAllowedOverMetered(true);
        }

        // Returned unstarted; download() calls start only after the permission check passes.
        return downloader;
    }


    protected DownloadListener getDownloadListener() {
        // Every callback sets all five controls, so each state leaves one consistent set visible.
        // Running, pending or paused shows the ring and cancel; complete shows open and delete;
        // failed or cancelled shows download alone.
        return new DownloadListener() {
            @Override
            public void onComplete(int totalBytes) {
                circularProgress.setVisibility(GONE);
                download.setVisibility(GONE);
                cancel_download.setVisibility(GONE);

                open_book.setVisibility(VISIBLE);
                delete_book.setVisibility(VISIBLE);
            }

            @Override
            public void onPause(int percent, DownloadReason reason, int totalBytes, int downloadedBytes) {
                circularProgress.setProgress(percent);
                circularProgress.setVisibility(VISIBLE);
                download.setVisibility(GONE);
                cancel_download.setVisibility(VISIBLE);

                open_book.setVisibility(GONE);
                delete_book.setVisibility(GONE);
            }

            @Override
            public void onPending(int percent, int totalBytes, int downloadedBytes) {
                circularProgress.setProgress(percent);
                circularProgress.setVisibility(VISIBLE);
                download.setVisibility(GONE);
                cancel_download.setVisibility(VISIBLE);

                open_book.setVisibility(GONE);
                delete_book.setVisibility(GONE);
            }

            @Override
            public void onFail(int percent, DownloadReason reason, int totalBytes, int downloadedBytes) {
                // A failure resets the row exactly as a cancel does, so the user can start over
                // from the download button.
                circularProgress.setVisibility(GONE);
                download.setVisibility(VISIBLE);
                cancel_download.setVisibility(GONE);

                open_book.setVisibility(GONE);
                delete_book.setVisibility(GONE);
            }

            @Override
            public void onCancel(int totalBytes, int downloadedBytes) {
                circularProgress.setVisibility(GONE);
                download.setVisibility(VISIBLE);
                cancel_download.setVisibility(GONE);

                open_book.setVisibility(GONE);
                delete_book.setVisibility(GONE);
            }

            @Override
            public void onRunning(int percent, int totalBytes, int downloadedBytes, float speed) {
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
