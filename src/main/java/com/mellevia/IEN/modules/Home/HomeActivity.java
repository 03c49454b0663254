/*
 * Shows the home dashboard and keeps the app current through Play in-app updates. Once the
 * subclass has bound the views, AfterViews sets up the toolbar and InitRecyclerView builds the
 * list, then calls loadData. loadData posts a request to the portal API and rebuilds list_data
 * with up to five section rows, plus a leading null row for logged-in users; pull-to-refresh runs
 * loadData again through onRefresh. Separately, onCreate creates the AppUpdateManager and starts
 * an immediate update when one is available, and onResume resumes an update already in progress.
 * The install-state listener is unregistered on a failed update result, after the download
 * snackbar, and in onDestroy.
 */
package com.mellevia.IEN.modules.Home;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.PortalController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.HomeDashboardBaseModel;
import com.mellevia.IEN.model.BaseResponse.HomeList;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.HomeData;
import com.mellevia.IEN.modules.login.LoginActivity_;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.utils.Utils;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both views are assigned by HomeActivity_.onViewChanged and are null until setContentView has
     * run.
     */
    LinearLayout loginBtn, main_layout;

    /**
     * Rows handed to DataAdapter. Each response replaces this with a new list, and for logged-in
     * users index 0 holds a null entry.
     */
    List<HomeList> list_data;
    ImageView toolbar_add, toolbar_image;
    SuperRecyclerView recycler;
    private DataAdapter adapter;
    /**
     * Passed to startUpdateFlowForResult and matched again in onActivityResult to spot the update
     * flow's result.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    private AppUpdateManager appUpdateManager;
    /**
     * Created in checkForAppUpdate and only reacts to the DOWNLOADED status; every unregister path
     * goes through unregisterInstallStateUpdListener.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;

    int Page_num = 1;
    boolean isFirstPage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This sets appUpdateManager, which checkNewAppVersionState dereferences from onResume,
        // and onCreate always runs first. Views are not bound yet at this point, because
        // HomeActivity_ calls setContentView only after this method returns.
        checkForAppUpdate();

    }

    /**
     * Runs from HomeActivity_.onViewChanged each time content is set. A logged-in user gets the
     * login button removed (GONE) and the register icon hidden but still taking space (INVISIBLE).
     */
    protected void AfterViews() {
        loginBtn.setVisibility(MainApplication.sMyPrefs.ISLogin().get() ? View.GONE : View.VISIBLE);
        toolbar_add.setVisibility(MainApplication.sMyPrefs.ISLogin().get() ? View.INVISIBLE : View.VISIBLE);
        // Tablets and landscape screens get the wider banner drawable.
        if (Utils.isTablet(this) || Utils.isLandscape(this))
            toolbar_image.setImageResource(R.drawable.ic_toolbar_banar_ipad);
        else
            toolbar_image.setImageResource(R.drawable.ic_toolbar_banar);

        InitRecyclerView();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // With no item animator, the whole-list swaps done by setItems are redrawn without item
        // animations.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(llm);
        // An existing list is reused, so rebinding views keeps the rows already loaded until the
        // next response replaces them.
        if (list_data == null)
            list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_home_main_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);

        // The progress view stays up until one of loadData's callbacks changes the list state.
        recycler.showProgress();

        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(
                R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent);
        loadData();
    }


    private void loadData() {


        // The request body is {"Top": 4}. A literal key with an int value does not make put throw
        // in practice, so the catch only prints.
        JSONObject json = new JSONObject();
        try {
            json.put("Top", 4);

        } catch (JSONException e) {
            e.printStackTrace();
        }



        Call<ObjectBaseResponse<HomeDashboardBaseModel>> call =
                RetrofitHelper.getPortalRetrofit().create(PortalController.class)
                        .GetAllDashboardContents(Utils.getJsonRequestBody(json.toString()));
        // Enqueued asynchronously, and Retrofit on Android runs these callbacks on the main
        // thread, so they can touch views directly.
        call.enqueue(new Callback<ObjectBaseResponse<HomeDashboardBaseModel>>() {
            @Override
            public void onResponse(Call<ObjectBaseResponse<HomeDashboardBaseModel>> call, Response<ObjectBaseResponse<HomeDashboardBaseModel>> response) {
                // Any error body is shown first. A non-2xx response has a null body, so model
                // stays null and only the optional null row is built.
                Constants.ShowErrorMsgIfExist(response.errorBody());
                HomeDashboardBaseModel model = null;
                if (response.body() != null)
                    model = response.body().getContent();

                // Trace: logged in with a model gives 6 rows, [null, EDUCATION_STAGES,
                // MUSLIM_INVENTIONS, MY_RIGHTS, EXPERIMENTS, OUR_VALUES]. Logged out with no model
                // gives 0 rows.
                list_data = new ArrayList<>();
                // logged-in users get a leading null row
                if (MainApplication.sMyPrefs.ISLogin().get())
                    list_data.add(null);

                // The five sections are always added in this fixed order whenever a model came
                // back; each row pairs a section type with that section's list from the model.
                if (model != null) {
                    list_data.add(new HomeList(HomeData.HomeDataType.EDUCATION_STAGES, model.getEducationstages()));
                    list_data.add(new HomeList(HomeData.HomeDataType.MUSLIM_INVENTIONS, model.getMusliminventions()));
                    list_data.add(new HomeList(HomeData.HomeDataType.MY_RIGHTS, model.getMyrights()));
                    list_data.add(new HomeList(HomeData.HomeDataType.EXPERIMENTS, model.getExperiments()));
                    list_data.add(new HomeList(HomeData.HomeDataType.OUR_VALUES, model.getOurvalues()));
                }

                adapter.setItems(list_data);
                recycler.setAdapter(adapter);

                // Only an empty list hides the progress view here.
                if (list_data.isEmpty())
                    recycler.hideProgress();

                // This checks the adapter's items, which setItems just replaced, rather than
                // list_data.
                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<HomeDashboardBaseModel>> call, Throwable t) {
                // A logged-in user still gets the single null row. A logged-out user keeps
                // whatever list_data and adapter items were there before.
                Log.d("TAG", "onFailure : " + t.getMessage());
                // logged-in users get a leading null row
                if (MainApplication.sMyPrefs.ISLogin().get()) {
                    list_data = new ArrayList<>();
                    list_data.add(null);
                    adapter.setItems(list_data);
                    recycler.setAdapter(adapter);
                }
                // a refresh hid the list and started the spinner
                recycler.showRecycler();
                // This stops the pull-to-refresh spinner, which is otherwise left running after a
                // refresh that fails.
                recycler.setRefreshing(false);

                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // This resets the paging fields, shows progress again and reloads the whole dashboard.
        Page_num = 1;
        isFirstPage = true;
        if (recycler != null)
            recycler.showProgress();
        loadData();
    }

    /**
     * Click handler attached to loginBtn in HomeActivity_.onViewChanged; it opens the login
     * screen.
     */
    protected void loginBtn() {
        LoginActivity_.intent(this).start();
    }

    /**
     * Click handler for toolbar_add; it opens the registration page in whatever app handles
     * ACTION_VIEW for that URI.
     */
    protected void toolbar_add() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://auth.portal.example/Auth/Register?Length=4"));
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one just after onCreate.
        checkNewAppVersionState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK for request code 530, such as the user cancelling, drops
        // the install listener. Other request codes are only passed on to super.
        if (requestCode == REQ_CODE_VERSION_UPDATE) {
            if (resultCode != RESULT_OK) {
                L.d("Update flow failed! Result code: " + resultCode);
                unregisterInstallStateUpdListener();
            }
        }
    }


    /**
     * Called from onActivityResult, onDestroy, the snackbar path and the flexible flow's error
     * path. The null checks make it do nothing when either field is unset.
     */
    private void unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    @Override
    protected void onDestroy() {
        unregisterInstallStateUpdListener();
        super.onDestroy();
    }

    private void checkForAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Requests the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Create a listener to track request state updates.
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState installState) {
                // Other install statuses are ignored; only a finished download triggers the
                // restart prompt.
                if (installState.installStatus() == InstallStatus.DOWNLOADED)
                    // After the update is downloaded, show a notification
                    // and request user confirmation to restart the app.
                    popupSnackbarForCompleteUpdateAndUnregister();
            }
        };

        // Start an immediate update when one is available.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Only UPDATE_AVAILABLE starts the flow here. Updates already in progress are picked
            // up by checkNewAppVersionState instead.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                // Start an update.
                startAppUpdateImmediate(appUpdateInfo);

            }
        });
    }

    /**
     * The immediate flow takes over the screen, and its outcome arrives in onActivityResult with
     * REQ_CODE_VERSION_UPDATE. A SendIntentException is only printed.
     */
    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    // Pass the info returned by 'getAppUpdateInfo()'.
                    appUpdateInfo,
                    // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                    AppUpdateType.IMMEDIATE,
                    // The current activity making the update request.
                    this,
                    // Include a request code to later monitor this update request.
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the immediate variant, except that a failure to start the flow also unregisters the
     * install listener.
     */
    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {

        try {
            appUpdateManager.startUpdateFlowForResult(
                    // Pass the info returned by 'getAppUpdateInfo()'.
                    appUpdateInfo,
                    // Or 'AppUpdateType.IMMEDIATE' for immediate updates.
                    AppUpdateType.FLEXIBLE,
                    // The current activity making the update request.
                    this,
                    // Include a request code to later monitor this update request.
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            unregisterInstallStateUpdListener();
        }
    }

    /**
     * The indefinite snackbar stays anchored on main_layout until the user taps its action, which
     * calls completeUpdate to install and restart the app. The listener is dropped right away
     * because a download needs this prompt only once.
     */
    private void popupSnackbarForCompleteUpdateAndUnregister() {
        Snackbar snackbar = Snackbar.make(main_layout, "تم تنزيل التحديث الجديد للتطبيق", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("تحديث الان", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();

        unregisterInstallStateUpdListener();
    }

    /**
     * Reads the update info again on each resume so that an immediate update interrupted earlier,
     * for example by leaving the app, is restarted.
     */
    private void checkNewAppVersionState() {
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            // only an update already in progress is resumed
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                                startAppUpdateImmediate(appUpdateInfo);
                        });
    }
}
