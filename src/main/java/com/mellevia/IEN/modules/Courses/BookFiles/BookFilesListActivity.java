/*
 * Shows one course level's downloadable files as a paged list, either teacher guides or subject
 * books depending on IsTeacherGuides. AfterViews sets the toolbar title, builds the recycler and
 * its adapter, asks for storage permission and loads the first page. loadData asks the LMS service
 * for 30 items at a time, and its single callback either replaces the adapter's items or appends
 * the new ones. onRefresh and onMoreAsked only change the shared Page_num and isFirstPage before
 * calling loadData; the callback reads isFirstPage only when the response arrives.
 */
package com.mellevia.IEN.modules.Courses.BookFiles;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.BookFilesBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.Files;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.utils.PermissionManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookFilesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    protected TextView toolbar_title;
    public SuperRecyclerView recycler;
    /**
     * Set from the intent before AfterViews runs; loadData reads its id with no null check, and
     * rows read its image path.
     */
    CoursesLevel coursesLevel;
    boolean IsTeacherGuides;

    List<CoursesLevel> list_data;
    private DataAdapter adapter;
    /**
     * Page counter starting at 1, turned into an offset in loadData.
     */
    int Page_num = 1;
    /**
     * Tells the callback whether to replace the list or append to it, so it must be set before
     * each loadData call.
     */
    boolean isFirstPage = true;


    /**
     * Runs once the views are bound, so toolbar_title and recycler are usable here.
     */
    protected void AfterViews() {
        toolbar_title.setText("");
        if (coursesLevel != null) {
            if (IsTeacherGuides)
                toolbar_title.setText("تحميل أدلة " + coursesLevel.getTitle());
            else
                toolbar_title.setText("تحميل كتاب " + coursesLevel.getTitle());
        }
        InitRecyclerView();
        new PermissionManger(BookFilesListActivity.this).setB_storage(true).setI_permissionRequestCode(2563).create();

    }


    @Override
    protected void toolbar_back() {
        super.onBackPressed();
    }

    private void InitRecyclerView() {

        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(layoutManager);


        list_data = new ArrayList<>();
        // The adapter is built over list_data, so both start as the same empty list.
        adapter = new DataAdapter(R.layout.row_book_file, (ArrayList) list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);

        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        // The progress view shown just above stays up until a page comes back empty or a request
        // fails.
        loadData();
    }


    private void loadData() {

        Map<String, String> map = new HashMap<>();
        // Offset for the page, e.g. Page_num 3 gives Skip 60 with Top 30, so items 61 to 90.
        map.put("Skip", "" + ((Page_num - 1) * 30));
        map.put("Top", "30");
        map.put("treeId", coursesLevel.getId() + "");

        Callback<ObjectBaseResponse<BookFilesBaseModel>> callback = new Callback<ObjectBaseResponse<BookFilesBaseModel>>() {
            @Override
            public void onResponse(Call<ObjectBaseResponse<BookFilesBaseModel>> call, Response<ObjectBaseResponse<BookFilesBaseModel>> response) {
                Constants.ShowErrorMsgIfExist(response.errorBody());

                // Stays null when the body or its content is missing, and then becomes an empty
                // list below.
                List<Files> list_new = null;
                if (response.body() != null && response.body().getContent() != null) {
                    if (IsTeacherGuides)
                        list_new = response.body().getContent().getTeacherGuides();
                    else
                        list_new = response.body().getContent().getSubjectBooks();
                }


                if (list_new == null) {
                    list_new = new ArrayList<>();
                }

                // A first page replaces everything shown, then re-attaches this activity as the
                // load-more listener so scrolling can ask for page 2.
                if (isFirstPage) {
                    adapter.setItems(list_new);
                    recycler.setAdapter(adapter);
                    recycler.setupMoreListener(BookFilesListActivity.this, 1);
                } else {
                    // Before appending, every item already in the adapter is dropped from the new
                    // page, using the list's equality checks. If the adapter holds A and B and the
                    // page returns B and C, only C is added.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (!list_new.isEmpty() && list_new.contains(adapter.getItem(i))) {
                            list_new.remove(adapter.getItem(i));
                        }
                    }
                    adapter.addItems(list_new);
                }

                // An empty page, including one that was only repeats, is taken as the end:
                // progress is hidden and the more listener is removed, so no further pages are
                // asked for.
                if (list_new.isEmpty()) {
                    recycler.hideProgress();
                    recycler.setupMoreListener(null, 1);
                }

                // Shows the empty view only when nothing at all is listed after this response.
                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<BookFilesBaseModel>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                // a refresh hid the list and started the spinner
                recycler.showRecycler();
                recycler.setRefreshing(false);
                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }

            }
        };
        // Both endpoints take the same query map and share the same callback; only the list read
        // from the content differs.
        if (IsTeacherGuides) {
            RetrofitHelper.getLmsRetrofit().create(LmsController.class)
                    .getTeacherGuides(map).enqueue(callback);
        } else {
            RetrofitHelper.getLmsRetrofit().create(LmsController.class)
                    .getSubjectBooks(map).enqueue(callback);
        }
    }


    @Override
    public void onRefresh() {
        // A refresh starts again from page 1, so the callback replaces the list instead of
        // appending to it.
        Page_num = 1;
        isFirstPage = true;
        if (recycler != null) {
            recycler.showProgress();
        }
        loadData();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Moves to the next page; the callback will append it after removing repeats.
        Page_num++;
        isFirstPage = false;
        loadData();
    }

}
