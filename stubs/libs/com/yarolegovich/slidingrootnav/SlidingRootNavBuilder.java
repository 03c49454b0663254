// Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which no registry here serves:
// only the members this app calls. There are no drag gestures, so the menu is always locked.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingRootNavBuilder {

    private final Activity activity;
    private View menuView;
    private int dragDistance = 180;
    private SlideGravity gravity = SlideGravity.LEFT;
    private int rootViewElevation;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuView(View menuView) {
        this.menuView = menuView;
        return this;
    }

    /** In dp. */
    public SlidingRootNavBuilder withDragDistance(int dragDistance) {
        this.dragDistance = dragDistance;
        return this;
    }

    /** The menu never opens in this stand-in, so the root view is never scaled. */
    public SlidingRootNavBuilder withRootViewScale(float rootViewScale) {
        return this;
    }

    public SlidingRootNavBuilder withGravity(SlideGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    /** In dp. */
    public SlidingRootNavBuilder withRootViewElevation(int rootViewElevation) {
        this.rootViewElevation = rootViewElevation;
        return this;
    }

    /** There is no drag gesture in this stand-in: the menu is locked whatever is passed. */
    public SlidingRootNavBuilder withMenuLocked(boolean menuLocked) {
        return this;
    }

    /** The menu never opens in this stand-in. */
    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean contentClickableWhenMenuOpened) {
        return this;
    }

    /**
     * Moves the activity's current content views into a sliding root view, puts the menu view behind it on the
     * gravity side, and places both in the activity's content frame (so findViewById still finds the content).
     */
    public SlidingRootNav inject() {
        ViewGroup contentFrame = activity.findViewById(android.R.id.content);
        float density = activity.getResources().getDisplayMetrics().density;

        FrameLayout rootView = new FrameLayout(activity);
        while (contentFrame.getChildCount() > 0) {
            View child = contentFrame.getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            contentFrame.removeViewAt(0);
            if (params != null) {
                rootView.addView(child, params);
            } else {
                rootView.addView(child);
            }
        }
        rootView.setElevation(rootViewElevation * density);

        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity, menuView, rootView, gravity,
                Math.round(dragDistance * density));
        contentFrame.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
