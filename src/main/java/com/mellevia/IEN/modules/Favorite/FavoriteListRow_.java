/*
 * Subclass of the favourite row that looks up its child views once it is inflated. Both
 * constructors register the row with its own notifier while that notifier is swapped in, so the
 * registration stays with this instance. onFinishInflate fires the notifier once, and
 * onViewChanged then fills the five view fields that bindViews uses. The static build methods
 * create a row in code and call onFinishInflate themselves, because only inflation from XML calls
 * it automatically.
 */
package com.mellevia.IEN.modules.Favorite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.utils.DonutProgress;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteListRow_ extends FavoriteListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second notification, since build and the framework may both call
     * onFinishInflate on the same instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FavoriteListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FavoriteListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static FavoriteListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        FavoriteListRow_ instance = new FavoriteListRow_(context, attrs, defStyleAttr);
        // Calls onFinishInflate by hand so that the view fields are bound before the caller uses
        // the row.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration must happen while this row's notifier is the current one; the previous
        // notifier is then restored so that other views being built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static FavoriteListRow build(Context context, AttributeSet attrs) {
        FavoriteListRow_ instance = new FavoriteListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if the inflated layout lacks that id, and bindViews would then throw
        // when it uses that field.
        imageType = ((ImageView) hasViews.internalFindViewById(R.id.imageType));
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.title));
        treePath = ((TextView) hasViews.internalFindViewById(R.id.treePath));
        divider = hasViews.internalFindViewById(R.id.divider);
        circularProgress = ((DonutProgress) hasViews.internalFindViewById(R.id.circularProgress));
    }

}
