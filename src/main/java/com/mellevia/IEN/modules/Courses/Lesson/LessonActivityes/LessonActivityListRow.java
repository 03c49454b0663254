/*
 * List row that shows one lesson activity. bindViews keeps the item, loads its thumbnail, sets the
 * type icon and label and the title. A tap on the row opens that item as an attachment. The view
 * fields are filled by the LessonActivityListRow_ subclass after inflation, so they are null until
 * then.
 */
package com.mellevia.IEN.modules.Courses.Lesson.LessonActivityes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.model.LessonActivities;
import com.mellevia.IEN.recyclerview.ViewBinder;
import com.mellevia.IEN.utils.Utils;

public class LessonActivityListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    protected ImageView img_type, img_url;
    protected TextView name, type;
    protected ProgressBar progress;
    LessonActivities object;
    /**
     * Kept from the constructor; onClick itself uses getContext().
     */
    Context context;

    public LessonActivityListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    public LessonActivityListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        // The whole row is the click target, so taps on any child view without its own listener
        // reach onClick.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int pos, RecyclerView parent) {
        // A non-LessonActivities item throws ClassCastException. A null item clears object, so
        // later taps do nothing and the views keep their old content.
        object = (LessonActivities) item;
        if (object == null)
            return;
        Utils.loadImage(Constants.GetFullPath(object.getThumbnail(), RetrofitHelper.RequestType.LMS_URL), img_url, progress);
        getLessonType(object.getActivityTypeCode());
        if (name != null)
            name.setText(object.getTitle());
    }

    @Override
    public void onClick(View view) {
        if (object == null)
            return;
        // Type code 1 opens getUrl as stored. Every other code joins getLinkOrPath to the portal
        // base address, not the LMS one.
        if (object.getActivityTypeCode() == 1)
            Utils.OpenAttachment(getContext(), object.getUrl(), object.getTitle(), object.getActivityTypeCode());
        else {
            final String url = Constants.GetFullPath(object.getLinkOrPath(), RetrofitHelper.RequestType.PORTAL_URL);
            Utils.OpenAttachment(getContext(), url, object.getTitle(), object.getActivityTypeCode());
        }
    }

    private void getLessonType(int type) {
        LessonActivities.ActivityType activityType = LessonActivities.ActivityType.mapIntToValue(type);
        // Types outside these cases leave the icon and label unchanged, so a reused row can show
        // the previous item's type.
        switch (activityType) {
            case HTML:
            case FLASH:
            case SWF:
            case WIZIQ:
                // img_type is not null-checked, unlike the type label, so the row layout must
                // contain it.
                img_type.setBackgroundResource(R.drawable.webpageicon);
                if (this.type != null) this.type.setText(R.string.website);
                break;
            case IMG:
                img_type.setBackgroundResource(R.drawable.imageicon);
                if (this.type != null) this.type.setText(R.string.image);
                break;
            case PDF:
                img_type.setBackgroundResource(R.drawable.pdficon);
                if (this.type != null) this.type.setText(R.string.pdf);
                break;
            case MP4:
            case YOUTUBE:
            case YOUTUBE2:
                img_type.setBackgroundResource(R.drawable.videoicon);
                if (this.type != null) this.type.setText(R.string.mp4);
                break;
            case MP3:
                img_type.setBackgroundResource(R.drawable.mp3icon);
                if (this.type != null) this.type.setText(R.string.mp3);
                break;
        }
    }
}
