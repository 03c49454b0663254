/*
 * Lists the books that have finished downloading for the current user. loadData walks every
 * download the Downloader knows of and keeps the successful ones whose token belongs to the
 * logged-in user or to user 0. It turns the second token part into a file id and reads the
 * matching Files records from the local database into the adapter. Pull-to-refresh and the delete
 * action in DownloadBookListRow both call onRefresh, which reruns loadData.
 */
package com.mellevia.IEN.modules.Courses.DownloadBooks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.Files;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.utils.PermissionManger;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadBooksListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected TextView toolbar_title;

    public SuperRecyclerView recycler;

    List<Files> list_data;

    private DataAdapter adapter;

    /**
     * The title text depends on whether the user is a teacher. Storage permission is requested
     * with the same code download() uses.
     */
    protected void AfterViews() {
        toolbar_title.setText("");
        if (User.IS_TEACHER()) {
            toolbar_title.setText("المقررات والأدلة المحملة");
        } else {
            toolbar_title.setText("المقررات المحملة");
        }

        InitRecyclerView();

        new PermissionManger(this)
                .setB_storage(true).setI_permissionRequestCode(2563)
                .create();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DownloadBooksListActivity.this);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);
        list_data = new ArrayList<>();
        // Rows are inflated from row_download_book_file. loadData replaces list_data and hands the
        // new list to the adapter through setItems.
        adapter = new DataAdapter(R.layout.row_download_book_file, (ArrayList<Files>) list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

        loadData();
    }

    private void loadData() {
        list_data = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        List<DownloadItem> downloadItems = Downloader.getDownloadsList(this);
        for (DownloadItem downloadItem : downloadItems) {
            Downloader downloader = Downloader.getInstance(this);
            downloader.getStatus(downloadItem.getToken());
            if (downloader.getStatus(downloadItem.getToken()) == DownloadStatus.SUCCESSFUL) {
                // Tokens have the form "<userId>_<fileId>..."
                if (downloadItem.getToken().split("_").length >= 2) {
                    // With user 17 logged in, token "17_305" yields file id 305 and "9_40" is
                    // skipped. "0_12" yields 12 whatever the login state. A token with no
                    // underscore never reaches this point.
                    String files_user = "" + downloadItem.getToken().split("_")[0];
                    String current_user = "" + MainApplication.sMyPrefs.UserLoginID().get();
                    String files_id = "" + downloadItem.getToken().split("_")[1];
                    if (MainApplication.sMyPrefs.ISLogin().get() && current_user.equals(files_user)) {
                        try {
                            ids.add(Integer.parseInt(files_id));
                        } catch (Exception e) {
                            // non-numeric file id: skip
                        }
                    } else if ("0".equalsIgnoreCase(files_user)) {
                        try {
                            ids.add(Integer.parseInt(files_id));
                        } catch (Exception e) {
                            // non-numeric file id: skip
                        }
                    }
                }
            }
        }
        list_data = mApp.getDatabase().Dao().getAllFileByIds(ids);
        adapter.setItems(list_data);
        recycler.setAdapter(adapter);
        // Progress is hidden here only when nothing was found; the empty view is shown when the
        // adapter ends up with no items.
        if (list_data.isEmpty())
            recycler.hideProgress();
        if (adapter.getItem().isEmpty())
            recycler.getEmptyView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // The null check covers a refresh that arrives before the recycler field is set.
        if (recycler != null) {
            recycler.showProgress();
        }
        loadData();
    }

}
