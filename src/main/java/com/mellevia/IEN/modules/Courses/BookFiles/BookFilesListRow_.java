/*
 * Adds view binding to BookFilesListRow. Each constructor registers the row on its own
 * OnViewChangedNotifier. The first onFinishInflate call then makes that notifier call
 * onViewChanged, which looks up the child views by id into the inherited fields. It also attaches
 * click listeners that call download, delete_book and cancel_download. The static build methods
 * construct a row and call onFinishInflate themselves, so a row made in code goes through the same
 * lookup as one inflated from a layout.
 */
package com.mellevia.IEN.modules.Courses.BookFiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.utils.DonutProgress;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookFilesListRow_ extends BookFilesListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that a repeated call does not run the lookup again or
     * attach a second set of listeners.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BookFilesListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BookFilesListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * No layout inflater calls onFinishInflate on a row built in code, so build calls it directly
     * before returning the row.
     */
    public static BookFilesListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        BookFilesListRow_ instance = new BookFilesListRow_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The lookup runs before the superclass's own onFinishInflate, so the inherited view
        // fields are already set when that code executes.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * This instance's notifier is made the static current one just long enough to register the row
     * as its listener. The previous notifier is then restored, so other views being constructed
     * keep their own notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static BookFilesListRow build(Context context, AttributeSet attrs) {
        BookFilesListRow_ instance = new BookFilesListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img_url = (CircularImageView) hasViews.internalFindViewById(R.id.img_url);
        circularProgress = (DonutProgress) hasViews.internalFindViewById(R.id.circularProgress);
        course_title = (TextView) hasViews.internalFindViewById(R.id.course_title);
        course_booj_num = (TextView) hasViews.internalFindViewById(R.id.course_booj_num);
        download = (RelativeLayout) hasViews.internalFindViewById(R.id.download);
        cancel_download = (RelativeLayout) hasViews.internalFindViewById(R.id.cancel_download);
        open_book = (RelativeLayout) hasViews.internalFindViewById(R.id.open_book);
        delete_book = (RelativeLayout) hasViews.internalFindViewById(R.id.delete_book);
        progress = (ProgressBar) hasViews.internalFindViewById(R.id.progress);

        // Each listener is attached only when the layout contains that view; a missing view leaves
        // its action unreachable instead of throwing.
        if (download != null) {
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    download();
                }
            });
        }
        if (delete_book != null) {
            delete_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete_book();
                }
            });
        }
        if (cancel_download != null) {
            cancel_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel_download();
                }
            });
        }
    }

}
