/*
 * Shows review videos in an embedded player above a list, in one of two modes chosen by
 * IShomeData: a paged three-column grid of home media contents, or a one-column list of a
 * subject's reviews grouped into units. AfterViews needs the view and mode fields set before it is
 * called; it sets the title, hooks up the YouTube player and builds the matching list. The list
 * then fetches its data through the portal Retrofit service. Each response fills the shared
 * adapter and, on a first load, plays the first item through PlayVideo. Pull-to-refresh goes back
 * to the first page, and the load-more callback moves to the next one.
 */
package com.mellevia.IEN.modules.IenReviews.SubjectReviews;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.PortalController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.BaseResponse.MediaContentsBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.HomeData;
import com.mellevia.IEN.model.Subject;
import com.mellevia.IEN.model.SubjectReview;
import com.mellevia.IEN.model.SubjectReviewUnit;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.utils.Utils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.vimeo.networking.VimeoClient;
import com.vimeo.networking.callbacks.ModelCallback;
import com.vimeo.networking.model.Video;
import com.vimeo.networking.model.error.VimeoError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectReviewsVideosListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener {
    public SuperRecyclerView recycler;
    protected YouTubePlayerView youTubePlayerView;
    protected RelativeLayout toolbar_layout;
    protected TextView toolbar_title;
    protected ProgressBar progress;
    protected FrameLayout videoLayout;
    protected JzvdStd vemioPlayer;
    /**
     * Stage sent with home-data requests only for MY_RIGHTS; it stays -1 unless AfterViews copies
     * it from homeDataSelect.
     */
    int stageId = -1;
    protected HomeData.HomeDataType homeDataType;
    protected HomeData homeDataSelect;
    /**
     * Backing list passed to each DataAdapter constructor; it is created only when null, so an
     * existing list is reused.
     */
    List list_data;
    /**
     * One-based page index; loadHomeData turns it into a skip of (Page_num - 1) * 30.
     */
    int Page_num = 1;
    /**
     * True when the next home response replaces the list, false when it is appended after a
     * load-more.
     */
    boolean isFirstPage = true;
    private DataAdapter adapter;
    /**
     * Picks the player in PlayVideo and the back-press handling; AfterViews resets it to false.
     */
    boolean isVemio = false;
    protected Subject subject;
    protected boolean IShomeData;
    /**
     * Video asked for before the YouTube player was ready; onReady loads it and then clears it.
     */
    String VideoIDSelect;
    /**
     * Null until the player view reports ready, so PlayVideo and both loaders check it before use.
     */
    YouTubePlayer youTubePlayer;

    protected void AfterViews() {
        toolbar_title.setText("");
        isVemio = false;
        if (IShomeData) {
            // A subject title set a few lines below overrides this home-data title when both are
            // present.
            toolbar_title.setText(HomeData.HomeDataType.getName(homeDataType));

            // Only the MY_RIGHTS category is filtered by stage, so other categories leave stageId
            // at -1.
            if (homeDataType == HomeData.HomeDataType.MY_RIGHTS && homeDataSelect != null)
                stageId = homeDataSelect.getStageId();
        }
        if (subject != null) toolbar_title.setText(subject.getSubjectTitle());

        // The player area stays hidden until PlayVideo first shows it.
        videoLayout.setVisibility(View.GONE);

        // The ready listener must be registered before the list init, because that init can call
        // PlayVideo right away.
        initYouTubePlayer();

        if (IShomeData)
            InitHomeDataRecyclerView();
        else InitSubjectRecyclerView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initVemioPlayer() {
        youTubePlayerView.setVisibility(View.GONE);
        vemioPlayer.setVisibility(View.VISIBLE);
    }

    private void initYouTubePlayer() {
        // Registering the view as a lifecycle observer lets the player view follow the activity's
        // lifecycle.
        getLifecycle().addObserver(youTubePlayerView);

        AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                SubjectReviewsVideosListActivity.this.youTubePlayer = youTubePlayer;
                // Plays any video that PlayVideo queued while the player was still loading, then
                // clears the queue so it is not replayed on a later ready event.
                if (VideoIDSelect != null)
                    youTubePlayer.loadVideo(VideoIDSelect, 0);
                VideoIDSelect = null;
            }
        };

        youTubePlayerView.addYouTubePlayerListener(listener);
        addFullScreenListenerToPlayer();
    }

    /**
     * LastCheckedPosition receives an item id from every caller here; it is stored on the adapter
     * and all rows are redrawn. Example: with no player ready yet, PlayVideo("abc", thumb, 7)
     * stores 7 on the adapter, keeps "abc" in VideoIDSelect and returns; onReady later loads "abc"
     * from second 0.
     */
    public void PlayVideo(String VideoID, String Thumbs, int LastCheckedPosition) {
        adapter.lastCheckedPosition = LastCheckedPosition;
        adapter.notifyDataSetChanged();

        videoLayout.setVisibility(View.VISIBLE);
        if (isVemio) {
            youTubePlayerView.setVisibility(View.GONE);
            vemioPlayer.setVisibility(View.VISIBLE);
            vemioPlayer.backButton.setVisibility(View.INVISIBLE);

            PlayVemioID(VideoID, Thumbs);
        } else {
            youTubePlayerView.setVisibility(View.VISIBLE);
            vemioPlayer.setVisibility(View.GONE);
            // The id is queued before the null check below, so a null id is queued too and onReady
            // then skips it.
            if (youTubePlayer == null) {
                VideoIDSelect = VideoID;
                return;
            }
            if (VideoID == null) return;

            // An empty id shows a toast instead of asking the player to load nothing.
            if (TextUtils.isEmpty(VideoID)) {
                MainApplication.Toast("رابط اليوتيوب غير متوفر حاليا");
                return;
            }

            youTubePlayer.loadVideo(VideoID, 0);

        }
    }

    /**
     * Turns the id into a Vimeo video id with Utils.getVideoId, asks the Vimeo API for that video
     * and plays its first download link in the JzvdStd player. The progress bar stays visible
     * until one of the two callbacks runs.
     */
    private void PlayVemioID(String VideoID, String Thumbs) {

        progress.setVisibility(View.VISIBLE);
        // Build the API URL to get the video
        String uri = "https://api.vimeo.com/videos/" + Utils.getVideoId(VideoID);
        ModelCallback < Video > callback = new ModelCallback < Video > (Video.class) {
            /**
             * This function will catch when the request goes successfully.
             * You will get access to the response and any model objects included.
             *
             * @param video {@link Video} returns by the request.
             */
            @Override
            public void success(Video video) {
                progress.setVisibility(View.GONE);
                Log.d("Vimeo", video.name);
                Log.d("Vimeo", video.link);
                // With no download links nothing is played and no message is shown; only the
                // progress bar is hidden.
                if (video.getDownload() != null && video.getDownload().size() > 0) {
                    String url = video.getDownload().get(0).getLink();
                    JZDataSource jzDataSource = new JZDataSource(url, "");
                    vemioPlayer.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
                    // Clicking the start button from code begins playback right after setUp.
                    vemioPlayer.startButton.performClick();
                    vemioPlayer.thumbImageView.setImageURI(Uri.parse(Thumbs));
                }
            }

            /**
             * This function will catch when the request fails.
             *
             * @param error See details {@link VimeoError}.
             */
            @Override
            public void failure(VimeoError error) {
                progress.setVisibility(View.GONE);
                // The request failed.
                MainApplication.Toast("الملف غير متوفر");
            }
        };


        // Make the request
        VimeoClient.getInstance().fetchNetworkContent(uri, callback);
    }

    /**
     * Builds the home-data grid with three items per row, then fetches the first page. A
     * preselected homeDataSelect starts playing before any data arrives, and its id is stored on
     * the adapter first.
     */
    private void InitHomeDataRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        GridLayoutManager grid = new GridLayoutManager(this,3);
        // With no item animator, the full redraws that PlayVideo triggers happen without row
        // animations.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(grid);

        if (list_data == null) {
            list_data = new ArrayList<>();
        }
        adapter = new DataAdapter(R.layout.row_subject_review_video_list, list_data, recycler.getRecyclerView());
        if (homeDataSelect != null) {
            adapter.lastCheckedPosition = homeDataSelect.getId();
            PlayVideo(homeDataSelect.getLinkOrPath(), Constants.GetFullPath(homeDataSelect.getThumbnail(), RetrofitHelper.RequestType.PORTAL_URL), homeDataSelect.getId());
        }
        recycler.setAdapter(adapter);
        // The progress view stays until a response hides it or replaces the adapter contents.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent, R.color.colorAccent);
        loadHomeData();
    }

    /**
     * Same setup as the home grid but with one column and the unit row layout, followed by a load
     * of the subject's reviews.
     */
    private void InitSubjectRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(mLayoutManager);

        if (list_data == null) {
            list_data = new ArrayList<>();
        }
        adapter = new DataAdapter(R.layout.row_subject_review_unit_list, list_data, recycler.getRecyclerView());
        if (homeDataSelect != null) {
            adapter.lastCheckedPosition = homeDataSelect.getId();
            PlayVideo(homeDataSelect.getLinkOrPath(), Constants.GetFullPath(homeDataSelect.getThumbnail(), RetrofitHelper.RequestType.PORTAL_URL), homeDataSelect.getId());
        }
        recycler.setAdapter(adapter);
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent, R.color.colorAccent);
        loadSubjectData();
    }

    /**
     * Fetches all reviews of the subject in one call, using 0 as the subject id when none is set,
     * and replaces the list with them grouped into units. Page_num and isFirstPage are not read
     * here.
     */
    private void loadSubjectData() {

        // Pauses current playback while the list reloads.
        if (youTubePlayer != null) youTubePlayer.pause();

        PortalController portalController = RetrofitHelper.getPortalRetrofit().create(PortalController.class);
        portalController.GetAllSubjectReviews(subject != null ? subject.getSubjectId() : 0).enqueue(new Callback<ListBaseResponse<SubjectReview>>() {
            @Override
            public void onResponse(@NonNull Call<ListBaseResponse<SubjectReview>> call, @NonNull Response<ListBaseResponse<SubjectReview>> response) {
                // Server error bodies are shown first; a missing body is then treated as an empty
                // list.
                Constants.ShowErrorMsgIfExist(response.errorBody());
                List<SubjectReview> data = response.body() != null ? response.body().getContent() : null;
                if (data == null) data = new ArrayList<>();
                // No data gives null instead of an empty unit list, and the check below handles
                // both.
                List<SubjectReviewUnit> subjectReviewUnits = data.isEmpty() ? null : GetSubjectReviewsCategory(data);
                adapter.setItems(subjectReviewUnits);
                recycler.setAdapter(adapter);
                // For a non-empty result the first review in server order is selected and played,
                // with a YouTube thumbnail address built from its video id.
                if (subjectReviewUnits == null || subjectReviewUnits.isEmpty())
                    recycler.hideProgress();
                else {
                    adapter.lastCheckedPosition = data.get(0).getId();
                    PlayVideo(data.get(0).getVideoId(), "https://img.youtube.com/vi/" + data.get(0).getVideoId() + "/0.jpg", data.get(0).getId());
                }
                // getItem() with no argument gives the whole adapter list here, so the empty view
                // appears when nothing is loaded.
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(@NonNull Call<ListBaseResponse<SubjectReview>> call, @NonNull Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                // a refresh hid the list and started the spinner
                recycler.showRecycler();
                // Stops the pull-to-refresh spinner, which would otherwise keep turning after a
                // failed refresh.
                recycler.setRefreshing(false);
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    // Groups the reviews into units by their unit id, keeping first-seen order
    private List<SubjectReviewUnit> GetSubjectReviewsCategory(List<SubjectReview> subjectReviews) {
        // Example: reviews with unit ids 2, 5, 2 give two units, unit 2 holding the first and
        // third review and unit 5 the second. Each unit's title comes from the first review seen
        // for it, and each lookup scans the units found so far.
        List<SubjectReviewUnit> subjectReviewUnits = new ArrayList<>();
        if (subjectReviews != null && !subjectReviews.isEmpty()) {
            for (SubjectReview subjectReview : subjectReviews) {
                boolean IsAdd = false;
                for (SubjectReviewUnit subjectReviewUnit : subjectReviewUnits) {
                    if (subjectReviewUnit.getUnitId() == subjectReview.getUnitId()) {
                        IsAdd = true;
                        subjectReviewUnit.addSubjectReview(subjectReview);
                        break;
                    }
                }
                if (!IsAdd) {
                    SubjectReviewUnit subjectReviewUnit = new SubjectReviewUnit(subjectReview.getUnitId(), subjectReview.getUnitTitle());
                    subjectReviewUnit.addSubjectReview(subjectReview);
                    subjectReviewUnits.add(subjectReviewUnit);
                }
            }
        }
        return subjectReviewUnits;
    }

    /**
     * Requests one page of 30 media contents for homeDataType. Example: Page_num 3 gives Skip 60
     * and Top 30, which asks for items 61 to 90.
     */
    private void loadHomeData() {
        if (youTubePlayer != null) youTubePlayer.pause();

        JSONObject job = new JSONObject();
        try {
            job.put("Skip", (Page_num - 1) * 30);
            job.put("Top", 30);
            job.put("CategoryId", homeDataType.getValue());
            if (homeDataType == HomeData.HomeDataType.MY_RIGHTS)
                job.put("stageID", stageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PortalController portalController = RetrofitHelper.getPortalRetrofit().create(PortalController.class);
        // The body is the JSON built above, sent through Utils.getJsonRequestBody.
        portalController.GetPagedMediaContents(Utils.getJsonRequestBody(job.toString())).enqueue(new Callback<ObjectBaseResponse<MediaContentsBaseModel>>() {
            @Override
            public void onResponse(@NonNull Call<ObjectBaseResponse<MediaContentsBaseModel>> call, @NonNull Response<ObjectBaseResponse<MediaContentsBaseModel>> response) {
                Constants.ShowErrorMsgIfExist(response.errorBody());
                MediaContentsBaseModel mediaContent = response.body() != null ? response.body().getContent() : null;
                List<HomeData> result = mediaContent != null ? mediaContent.getMediaContents() : null;
                if (result == null) result = new ArrayList<>();
                // A first page replaces the list and turns load-more on, with 1 passed as the
                // threshold to setupMoreListener.
                if (isFirstPage) {
                    adapter.setItems(result);
                    recycler.setAdapter(adapter);
                    recycler.setupMoreListener(SubjectReviewsVideosListActivity.this, 1);
                } else {
                    // Drops items already shown from the new page, so a page that overlaps the
                    // list is not added twice; contains and remove use HomeData's equals.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (!result.isEmpty() && result.contains(adapter.getItem(i)))
                            result.remove(adapter.getItem(i));
                    }
                    adapter.addItems(result);
                }

                //check if result is empty hide more
                if (result.isEmpty()) {
                    // An empty page, counted after the items already shown are dropped, turns
                    // load-more off and ends paging.
                    recycler.setupMoreListener(null, 1);
                    recycler.hideProgress();
                } else if (homeDataSelect == null && isFirstPage) {
                    // The first item plays only on a first page and only when nothing was
                    // preselected, so a refresh of a preselected item does not switch videos.
                    adapter.lastCheckedPosition = result.get(0).getId();
                    PlayVideo(result.get(0).getLinkOrPath(), Constants.GetFullPath(result.get(0).getThumbnail(), RetrofitHelper.RequestType.PORTAL_URL), result.get(0).getId());
                }

                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(@NonNull Call<ObjectBaseResponse<MediaContentsBaseModel>> call, @NonNull Throwable t) {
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
        // Going back to page 1 makes the next home response replace the list instead of appending
        // to it.
        isFirstPage = true;
        Page_num = 1;
        if (recycler != null)
            recycler.showProgress();
        if (IShomeData) loadHomeData();
        else loadSubjectData();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // The next page is requested and its response is appended, because isFirstPage is now
        // false.
        Page_num += 1;
        isFirstPage = false;
        if (IShomeData) loadHomeData();
        else loadSubjectData();
    }

    /**
     * Entering full screen forces landscape and hides the toolbar and the list; leaving shows both
     * again and goes back to portrait.
     */
    private void addFullScreenListenerToPlayer() {
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                youTubePlayerView.enterFullScreen();
                toolbar_layout.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                toolbar_layout.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                youTubePlayerView.exitFullScreen();
            }
        });
    }

    @Override
    protected void toolbar_back() {
        onBackPressed();
    }

    /**
     * Back first leaves YouTube full screen instead of closing the screen; in Vimeo mode it
     * releases all JZVD players before the normal back action.
     */
    @Override
    public void onBackPressed() {
        if (!isVemio) {
            if (youTubePlayerView.isFullScreen()) {
                youTubePlayerView.toggleFullScreen();
                return;
            }
        } else {
            JzvdStd.releaseAllVideos();
        }
        super.onBackPressed();
    }
}
