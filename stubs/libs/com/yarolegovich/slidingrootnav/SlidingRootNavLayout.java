// Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which no registry here serves:
// only the members this app calls.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds the menu view behind the root view. The app keeps its menu locked, so it stays hidden and closed. */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    SlidingRootNavLayout(Context context, View menuView, View rootView, SlideGravity gravity, int dragDistancePx) {
        super(context);
        if (menuView != null) {
            menuView.setVisibility(INVISIBLE);
            addView(menuView, new LayoutParams(dragDistancePx, ViewGroup.LayoutParams.MATCH_PARENT,
                    gravity == SlideGravity.RIGHT ? Gravity.RIGHT : Gravity.LEFT));
        }
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean isMenuOpened() {
        return false;
    }

    @Override
    public void closeMenu() {
    }
}
