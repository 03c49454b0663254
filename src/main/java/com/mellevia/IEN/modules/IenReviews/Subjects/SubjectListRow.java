/*
 * A grid row view that shows one subject's title, breadcrumb and image and, when tapped, opens the
 * subject videos screen for that subject. Its child view fields are filled by SubjectListRow_
 * after inflation, so bindViews relies on that having happened.
 */
package com.mellevia.IEN.modules.IenReviews.Subjects;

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
import com.mellevia.IEN.model.Subject;
import com.mellevia.IEN.modules.IenReviews.SubjectReviews.SubjectReviewsVideosListActivity_;
import com.mellevia.IEN.recyclerview.ViewBinder;
import com.mellevia.IEN.utils.Utils;

public class SubjectListRow
    extends LinearLayout
    implements ViewBinder<Object>, View.OnClickListener
{

    Context context;
    protected TextView breadCrumb;
    protected SelectableRoundedImageView image;
    protected ProgressBar progress;
    protected TextView title;
    //data
    Subject object;

    public SubjectListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public SubjectListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        // The row itself is the click target, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object data, int position, RecyclerView recyclerView) {
        // The cast runs before the null check because null casts without error, while any
        // non-Subject item throws ClassCastException. On null, the views keep whatever an earlier
        // bind put in them.
        object = ((Subject) data);
        if (object == null) {
            return;
        }
        title.setText(object.getSubjectTitle());
        breadCrumb.setText(object.getBreadCrumb());
        //load image
        Utils.loadImage(Constants.GetFullPath(object.getSubjectImage(), RetrofitHelper.RequestType.PORTAL_URL), image, progress);
    }

    @Override
    public void onClick(View view) {

        // Only the subject extra is set; this launch leaves the target screen's other extras
        // unset.
        SubjectReviewsVideosListActivity_.intent(getContext()).subject(object).start();

    }
}
