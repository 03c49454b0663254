/*
 * Subclass of ExmaLevelListRow that fills its cardView, title and image_view fields from the row's
 * inflated children. Each constructor registers the row with its own OnViewChangedNotifier. The
 * first onFinishInflate call fires that notifier, which runs onViewChanged and looks the three
 * views up by id. The static build methods create a row in code and call onFinishInflate
 * themselves, so the fields are set before the row is returned.
 */
package com.mellevia.IEN.modules.exams.levels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mellevia.IEN.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExmaLevelListRow_
        extends ExmaLevelListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Private notifier whose only registered listener is this row, so finishing inflation here
     * notifies nothing else.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ExmaLevelListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ExmaLevelListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * For rows created in code rather than inflated from XML: the manual onFinishInflate call is
     * what makes onViewChanged run and look up the three fields.
     */
    public static ExmaLevelListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        ExmaLevelListRow_ instance = new ExmaLevelListRow_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Set on the first onFinishInflate so later calls skip the view lookup and only pass through
     * to the parent.
     */
    private boolean alreadyInflated_ = false;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;

            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the library's static current notifier. Registering while this
        // row's notifier is current attaches the row to it, and restoring the previous notifier
        // keeps any enclosing component's registrations intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static ExmaLevelListRow build(Context context, AttributeSet attrs) {
        ExmaLevelListRow_ instance = new ExmaLevelListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, which leaves that field
        // null. A view of another type under these ids makes the cast throw ClassCastException.
        cardView = (CardView) hasViews.internalFindViewById(R.id.cardView);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        image_view = (ImageView) hasViews.internalFindViewById(R.id.image_view);
    }

}
