/*
 * Shows one review video tile in a list and starts playback when it is tapped. bindViews accepts
 * either a SubjectReview or a HomeData item, records which kind it got, and sets the title,
 * thumbnail and highlight. onClick uses that same kind to pick the id, video link and thumbnail it
 * passes to the hosting video list activity.
 */
package com.mellevia.IEN.modules.IenReviews.SubjectReviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.joooonho.SelectableRoundedImageView;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.model.HomeData;
import com.mellevia.IEN.model.SubjectReview;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.recyclerview.ViewBinder;
import com.mellevia.IEN.utils.Utils;

public class SubjectReviewListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    Context context;

    protected SelectableRoundedImageView image;
    protected TextView title;
    protected LinearLayout image_bg;
    protected ProgressBar progress;
    RecyclerView recyclerView;
    /**
     * The list's adapter, read for lastCheckedPosition. The row compares that value with item ids,
     * not with list positions.
     */
    private DataAdapter adapter;
    /**
     * Set by bindViews and read by onClick to decide which bound item to use.
     */
    boolean IShomeData;

    SubjectReview subjectReview;
    HomeData homeData;

    public SubjectReviewListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    public SubjectReviewListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    private void Init() {
        // Makes the whole row respond to taps.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object object, int position, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        adapter = (DataAdapter) recyclerView.getAdapter();
        // Items of any other type leave the row's earlier content and type flag unchanged.
        if (object instanceof SubjectReview) {
            IShomeData = false;
            this.subjectReview = (SubjectReview) object;
            // The row is highlighted when its item id equals the adapter's checked value; for
            // example, checked 42 and id 42 selects the background.
            this.image_bg.setSelected(subjectReview.getId() == adapter.lastCheckedPosition);
            this.title.setText(this.subjectReview.getVideoTitle());
            // Builds the thumbnail address from the video id.
            Utils.loadImage("https://img.youtube.com/vi/" + this.subjectReview.getVideoId() + "/0.jpg", this.image, this.progress);

        } else if (object instanceof HomeData) {
            IShomeData = true;
            this.homeData = (HomeData) object;
            this.image_bg.setSelected(homeData.getId() == adapter.lastCheckedPosition);
            this.title.setText(this.homeData.getTitle());
            // Builds the thumbnail address from the item's relative path on the portal.
            Utils.loadImage(Constants.GetFullPath(this.homeData.getThumbnail(), RetrofitHelper.RequestType.PORTAL_URL), this.image, this.progress);
        }
    }

    @Override
    public void onClick(View view) {
        String VideoId;
        String Thumbnail;
        int NoteId;

        if (IShomeData) {
            NoteId = homeData.getId();
            VideoId = homeData.getLinkOrPath();
            Thumbnail = Constants.GetFullPath(this.homeData.getThumbnail(), RetrofitHelper.RequestType.PORTAL_URL);
        } else {
            NoteId = subjectReview.getId();
            VideoId = subjectReview.getVideoId();
            Thumbnail = "https://img.youtube.com/vi/" + this.subjectReview.getVideoId() + "/0.jpg";
        }
        // Tapping the item that is already checked does nothing, so the current video is not
        // restarted.
        if (adapter.lastCheckedPosition == NoteId) {
            return;
        }

        // Playback happens only when the row sits inside a SubjectReviewsVideosListActivity;
        // anywhere else the tap is ignored.
        if (getContext() instanceof SubjectReviewsVideosListActivity) {
            ((SubjectReviewsVideosListActivity) getContext()).PlayVideo(VideoId, Thumbnail, NoteId);
        }
    }

}
