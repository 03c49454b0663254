/*
 * Grid cell for one game item that shows the title and thumbnail and, when tapped, opens the
 * item's link or path resolved against the portal URL. bindViews stores the bound item in a field
 * that onClick reads later, so a click always acts on the last item bound to this recycled view.
 */
package com.mellevia.IEN.modules.Home.HomeGame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.joooonho.SelectableRoundedImageView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.model.HomeData;
import com.mellevia.IEN.recyclerview.ViewBinder;
import com.mellevia.IEN.utils.Utils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class GameListRow extends LinearLayout implements ViewBinder<Object>,View.OnClickListener {
    LayoutInflater mLayoutInflater;

    public GameListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public GameListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }
    Context context;
    private void Init() {
        // The whole row is the click target, and no inner view gets its own listener.
        this.setOnClickListener(this);
    }
    @ViewById(R.id.title)
    protected TextView tv_title;
    @ViewById(R.id.image)
    protected SelectableRoundedImageView image;
    @ViewById(R.id.progress)
    protected ProgressBar progress;

    HomeData object;
    @Override
    public void bindViews(Object item, int position, RecyclerView itemsRecycler) {
        HomeData object = (HomeData) item;
        // The item is stored before the null check, so a null item clears it and onClick then does
        // nothing, while the views keep their previous text and image.
        this.object=object;
        if(object==null)
            return;
        tv_title.setText(object.getTitle());
        // The thumbnail path is made absolute against the portal URL, and the progress bar is
        // passed to the loader together with the target image.
        Utils.loadImage(Constants.GetFullPath(this.object.getThumbnail(), RetrofitHelper.RequestType.PORTAL_URL), image, progress);
    }

    @Override
    public void onClick(View v) {
            if(object==null)
                return;
        String url = Constants.GetFullPath(this.object.getLinkOrPath(), RetrofitHelper.RequestType.PORTAL_URL);
        Utils.OpenAttachment(getContext(), url, object.getTitle(), object.getItemType());

    }
}
