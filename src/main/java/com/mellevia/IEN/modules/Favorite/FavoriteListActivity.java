/*
 * Shows the signed-in user's favourites as a paged two-column grid, filtered by three type
 * checkboxes. AfterViews wires the checkboxes and builds the list, and loadData asks the server
 * for one page of thirty items. The callback either replaces the adapter contents on the first
 * page or appends new, non-duplicate items on later pages. Pull-to-refresh and every checkbox
 * change reset to page one, and scrolling near the end asks for the next page. Page_num and
 * isFirstPage are shared state that each request reads when it is built and when its response
 * arrives.
 */
package com.mellevia.IEN.modules.Favorite;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.FavoriteBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.Favorite;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.utils.DividerItemDecorator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_favorite_list)
public class FavoriteListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, OnMoreListener, CompoundButton.OnCheckedChangeListener {

    @ViewById
    protected TextView toolbar_title;
    @ViewById
    public SuperRecyclerView recycler;
    @ViewById
    public AppCompatCheckBox cb_lessons,cb_activity, cb_teacher_guide;
    /**
     * Backing list handed to the adapter once; later pages are swapped in or appended through the
     * adapter, not by reassigning this field.
     */
    List<Favorite> list_data;
    private DataAdapter adapter;
    /**
     * One-based page counter; page n requests items from (n - 1) * 30 onward.
     */
    int Page_num=1;
    /**
     * Tells the response handler whether to replace or append, so it must be set before loadData
     * is called.
     */
    boolean isFirstPage = true;


    @AfterViews
    protected void AfterViews() {

        // Fixed toolbar title; the checkbox listeners are attached after it so that setting up the
        // views does not start a reload.
        toolbar_title.setText("المفضلة");
        cb_lessons.setOnCheckedChangeListener(this);
        cb_activity.setOnCheckedChangeListener(this);
        cb_teacher_guide.setOnCheckedChangeListener(this);

        InitRecyclerView();
    }

    private void InitRecyclerView() {
        // Fixed size lets the RecyclerView skip re-measuring itself when items change.
        recycler.getRecyclerView().setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);

        DividerItemDecorator divider = new DividerItemDecorator(
                ContextCompat.getDrawable(this, R.drawable.divider_item_decoration));

        recycler.addItemDecoration(divider);
        // Item animations are switched off, so replacing the whole list on refresh shows no change
        // animations.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(mLayoutManager);

        list_data = new ArrayList<>();

        // Rows use the favourite row layout, and the adapter writes into list_data.
        adapter = new DataAdapter(R.layout.row_favorite, list_data, recycler.getRecyclerView());

        //Assign adapter to recyclerview
        recycler.setAdapter(adapter);

        // Spinner stays until the first response; loadData below is the only request made when the
        // screen opens.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent,
                R.color.colorAccent);

        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // Skip is the item offset of the requested page: for Page_num 3 it sends 60, with Top
        // fixed at 30.
        params.put("Skip", "" + (Page_num - 1) * 30);
        params.put("Top", "30");
        // With no filter checked this sends an empty string.
        params.put("itemTypes", getItemType() + "");

        LmsController lmsController = RetrofitHelper.getLmsRetrofit().create(LmsController.class);
        lmsController.getFavorite(params)
                .enqueue(new Callback<ObjectBaseResponse<FavoriteBaseModel>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<FavoriteBaseModel>> call, Response<ObjectBaseResponse<FavoriteBaseModel>> response) {

                        // Any error body is shown to the user, but the code still goes on and
                        // treats the missing body as an empty page.
                        Constants.ShowErrorMsgIfExist(response.errorBody());

                        // A null body or null content gives null here, which is then turned into
                        // an empty list so that the code below never sees null.
                        List<Favorite> list = response.body() == null || response.body().getContent() == null ? null :
                                response.body().getContent().getUserFavourites();
                        if (list == null)
                            list = new ArrayList<>();


                        // The first page replaces whatever the adapter held, so a refresh or a
                        // filter change discards earlier pages.
                        if (isFirstPage) {
                            adapter.setItems(list);
                            recycler.setAdapter(adapter);
                            // Infinite scroll is switched on only after the first page arrives;
                            // with threshold 1 the library calls onMoreAsked when the user scrolls
                            // near the last item.
                            recycler.setupMoreListener(FavoriteListActivity.this, 1);

                        } else {

                            // Drops from the new page every item already shown, matched through
                            // Favorite equality, so that a server-side shift in offsets does not
                            // show an item twice.
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                if (!list.isEmpty() && list.contains(adapter.getItem(i))) {
                                    list.remove(adapter.getItem(i));
                                }
                            }

                            // If every item on the page was a duplicate, an empty list is appended
                            // here and the block below then stops further paging.
                            adapter.addItems(list);
                        }
                        // An empty page, whether from the server or after removing duplicates,
                        // ends paging by removing the more listener until the next refresh puts it
                        // back.
                        if (list.isEmpty()) {
                            recycler.hideProgress();
                            recycler.setupMoreListener(null, 1);
                        }

                        // The empty view appears only when the adapter holds no items at all after
                        // this response.
                        if (adapter.getItem().isEmpty())
                            recycler.getEmptyView().setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<FavoriteBaseModel>> call, Throwable t) {
                        // Failures are only logged; the page counter is not rolled back, so the
                        // next onMoreAsked asks for the page after the one that failed.
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        // a refresh hid the list and started the spinner
                        recycler.showRecycler();
                        // Stops the pull-to-refresh spinner.
                        recycler.setRefreshing(false);
                        if (adapter.getItem().isEmpty())
                            recycler.getEmptyView().setVisibility(View.VISIBLE);

                    }
                });
    }

    // Comma separated type codes of the checked filters
    private String getItemType() {

        // Builds the list in checkbox order (lessons, activity, teacher guide), adding a comma
        // only before the second and later codes; with lessons and teacher guide checked the
        // result is the lesson code, a comma, then the teacher guide code.
        String _items = "";

        if (cb_lessons.isChecked())
        {
            if (TextUtils.isEmpty(_items))
                _items += "" + Favorite.ItemTypeCode.LESSONS.getValue();
            else
                _items += "," + Favorite.ItemTypeCode.LESSONS.getValue();

        }

        if (cb_activity.isChecked())
        {
            if (TextUtils.isEmpty(_items))
                _items += "" + Favorite.ItemTypeCode.ACTIVITY.getValue();
            else
                _items += "," + Favorite.ItemTypeCode.ACTIVITY.getValue();
        }

        if (cb_teacher_guide.isChecked())
        {
            if (TextUtils.isEmpty(_items))
                _items += "" + Favorite.ItemTypeCode.TEACHER_GUIDE.getValue();
            else
                _items += "," + Favorite.ItemTypeCode.TEACHER_GUIDE.getValue();
        }

        // Returns an empty string when no box is checked.
        return _items;


    }

    /**
     * Called by pull-to-refresh and by every checkbox change, this resets paging so that the next
     * response replaces the list.
     */
    @Override
    public void onRefresh() {
        Page_num = 1;
        isFirstPage = true;
        // The null check lets this run even before the views are bound.
        if (recycler != null)
            recycler.showProgress();
        loadData();
    }


    /**
     * Moves one page forward and appends; the library's counts are not used because the offset
     * comes only from Page_num.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Page_num++;
        isFirstPage = false;
        loadData();
    }

    /**
     * Both checking and unchecking any filter trigger a full reload from the first page.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onRefresh();
    }
}
