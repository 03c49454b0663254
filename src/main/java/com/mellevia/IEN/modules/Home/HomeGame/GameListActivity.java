/*
 * Shows a two-column grid of game media contents fetched page by page from the portal service,
 * with pull-to-refresh and load-more. After the views are bound, AfterViews sets the category and
 * title, then InitRecyclerView builds the grid and starts the first loadData call. onRefresh and
 * onMoreAsked change the shared Page_num and isFirstPage fields before calling loadData again. The
 * asynchronous callback reads isFirstPage to decide whether to replace or extend the adapter's
 * items. Paging stops when a response brings no new items.
 */
package com.mellevia.IEN.modules.Home.HomeGame;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.PortalController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.MediaContentsBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.HomeData;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_game_list)
public class GameListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    /**
     * One-based page index that loadData turns into the Skip offset, so it must be 1 for the first
     * page.
     */
    int Page_num=1;
    /**
     * Read in the async callback, not when the request is sent, to decide whether the result
     * replaces the list or is appended to it.
     */
    boolean isFirstPage =true;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.recycler)
    public SuperRecyclerView recycler;
    private DataAdapter<HomeData, GameListRow_> adapter;
    @AfterViews
    protected void AfterViews(){
        toolbar_title.setText("");
        // The category must be set before InitRecyclerView, because loadData sends
        // homeDataType.getValue() for the first request.
        homeDataType = HomeData.HomeDataType.GAMES;
        toolbar_title.setText(HomeData.HomeDataType.getName(homeDataType));
        InitRecyclerView();
    }
    List<HomeData> list_data;
    protected HomeData.HomeDataType homeDataType;
    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(GameListActivity.this, 2);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(layoutManager);
        list_data = new ArrayList<>();
        // The adapter takes list_data as its initial items, inflates each cell from row_game_list,
        // and is typed to GameListRow_ cells.
        adapter = new DataAdapter<>(R.layout.row_game_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        loadData();
    }
    private  void loadData(){
        JSONObject object =new JSONObject();
        try {
            // Pages are 30 items wide: page 1 skips 0, and page 3 skips (3-1)*30 = 60 and asks for
            // the next 30.
            object.put("Skip",(Page_num-1)*30);
            object.put("Top",30);
            object.put("CategoryId",homeDataType.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PortalController controller = RetrofitHelper.getPortalRetrofit().create(PortalController.class);
        controller.GetPagedMediaContents(Utils.getJsonRequestBody(object.toString()))
                .enqueue(new Callback<ObjectBaseResponse<MediaContentsBaseModel>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<MediaContentsBaseModel>> call, Response<ObjectBaseResponse<MediaContentsBaseModel>> response) {
                        Constants.ShowErrorMsgIfExist(response.errorBody());
                        // A missing body or content counts as an empty page rather than an error,
                        // so the code below always works on a non-null list.
                        MediaContentsBaseModel content = response.body()!=null?response.body().getContent():null;
                        List<HomeData> filterdList = content!=null ? content.getMediaContents():null;;
                        filterdList=filterdList ==null? new ArrayList<>():filterdList;
                        if (isFirstPage){
                            adapter.setItems(filterdList);
                            recycler.setAdapter(adapter);
                            // Load-more is armed only once the first page has arrived, with a
                            // threshold of 1.
                            recycler.setupMoreListener(GameListActivity.this, 1);
                        }
                        else{
                            // skip items that are already shown
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                // Items already shown are removed by equality, so an overlapping
                                // page only appends the new ones. For example, if 5 of 30 returned
                                // items are already listed, 25 are added.
                                if (!filterdList.isEmpty() && filterdList.contains(adapter.getItem(i)))
                                    filterdList.remove(adapter.getItem(i));
                            }
                            adapter.addItems(filterdList);
                        }
                        // An empty page, or one made up entirely of duplicates, ends paging by
                        // clearing the more listener and hiding the progress spinner.
                        if (filterdList.isEmpty()) {
                            recycler.setupMoreListener(null, 1);
                            recycler.hideProgress();
                        }
                        // The empty view appears only when nothing has loaded at all, not when a
                        // later page is empty.
                        if (adapter.getItem().isEmpty())
                            recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<MediaContentsBaseModel>> call, Throwable t) {
                        // Errors are only logged, and the list keeps whatever it already holds.
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        // a refresh hid the list and started the spinner
                        recycler.showRecycler();
                        recycler.setRefreshing(false);
                        if (adapter.getItem().isEmpty())
                            recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Resetting both fields makes the callback replace the items and re-arm load-more.
        Page_num = 1;
        isFirstPage = true;
        if (recycler != null)
            recycler.showProgress();
        loadData();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The page advances before loading so that Skip moves forward by 30, and the callback then
        // appends the results.
        Page_num++;
        isFirstPage=false;
        loadData();
    }
}
