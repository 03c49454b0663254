/*
 * Shows the logged-in user's children in a pull-to-refresh list. AfterViews sets the title and
 * builds the recycler with an empty list and adapter; loadData then posts the stored user id and
 * passes the asynchronous reply to adapter.setItems. onRefresh resets the paging fields, shows
 * progress and loads again.
 */
package com.mellevia.IEN.modules.ChildList;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.AuthController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.Children;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected TextView toolbar_title;

    protected SuperRecyclerView recycler;

    /**
     * Empty when it is handed to the adapter at construction; replies reach the adapter through
     * setItems.
     */
    List<Children> list_data;

    DataAdapter adapter;

    /**
     * Reset to 1, together with isFirstPage, on each refresh.
     */
    int Page_num = 1;

    boolean isFirstPage = true;


    protected void AfterViews() {
        toolbar_title.setText("أبنائي");
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);

        // With no item animator, a new set of items appears without change animations.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(llm);

        list_data = new ArrayList<Children>();

        adapter = new DataAdapter(R.layout.row_child, list_data, recycler.getRecyclerView());

        recycler.setAdapter(adapter);
        // The progress view shows until a reply handler changes it; the first load starts right
        // after setup.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        loadData();
    }

    private void loadData() {
        JSONObject msg_request = new JSONObject();
        try {
            // The catch only prints the trace, so if the put fails the request goes out without
            // userId.
            msg_request.put("userId", MainApplication.sMyPrefs.UserLoginID().get());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitHelper.getAuthRetrofit().create(AuthController.class).GetUserSons(Utils.getJsonRequestBody(msg_request.toString())).enqueue(new Callback<ListBaseResponse<Children>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<Children>> call, Response<ListBaseResponse<Children>> response) {
                // A non-success status gives a null body, so the flow falls through with an empty
                // list and the row items are cleared.
                Constants.ShowErrorMsgIfExist(response.errorBody());
                List<Children> children = null;
                if (response.body() != null) {
                    children = response.body().getContent();
                }
                if (children == null) {
                    children = new ArrayList<>();
                }

                adapter.setItems(children);
                recycler.setAdapter(adapter);
                // Progress is hidden here only for an empty result; the empty view is then shown
                // whenever the adapter holds no items, for example after a zero-child reply.
                if (children.isEmpty()) {
                    recycler.hideProgress();
                }
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ListBaseResponse<Children>> call, Throwable t) {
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
        // Paging state is reset before the reload; the reply handlers decide what replaces the
        // progress view.
        Page_num = 1;
        isFirstPage = true;
        if (recycler != null)
            recycler.showProgress();
        loadData();
    }

}
