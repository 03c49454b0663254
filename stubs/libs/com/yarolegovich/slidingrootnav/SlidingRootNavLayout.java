// Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which no registry here serves:
// only the members this app calls.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds the menu view (hidden while closed) behind the root view, which slides by the drag distance when open. */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    private static final long SLIDE_DURATION = 200;

    private final View menuView;
    private final View rootView;
    private final SlideGravity gravity;
    private final int dragDistancePx;
    private final float rootViewScale;
    private final boolean contentClickableWhenMenuOpened;
    private boolean menuOpened;

    SlidingRootNavLayout(Context context, View menuView, View rootView, SlideGravity gravity, int dragDistancePx,
                         float rootViewScale, boolean contentClickableWhenMenuOpened) {
        super(context);
        this.menuView = menuView;
        this.rootView = rootView;
        this.gravity = gravity;
        this.dragDistancePx = dragDistancePx;
        this.rootViewScale = rootViewScale;
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;

        if (menuView != null) {
            menuView.setVisibility(INVISIBLE);
            addView(menuView, new LayoutParams(dragDistancePx, ViewGroup.LayoutParams.MATCH_PARENT,
                    gravity == SlideGravity.RIGHT ? Gravity.RIGHT : Gravity.LEFT));
        }
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean isMenuOpened() {
        return menuOpened;
    }

    public void openMenu() {
        menuOpened = true;
        if (menuView != null) {
            menuView.setVisibility(VISIBLE);
        }
        rootView.animate()
                .translationX(gravity == SlideGravity.RIGHT ? -dragDistancePx : dragDistancePx)
                .scaleX(rootViewScale)
                .scaleY(rootViewScale)
                .setDuration(SLIDE_DURATION)
                .start();
    }

    @Override
    public void closeMenu() {
        menuOpened = false;
        rootView.animate()
                .translationX(0)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(SLIDE_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (!menuOpened && menuView != null) {
                            menuView.setVisibility(INVISIBLE);
                        }
                    }
                })
                .start();
    }

    // While the menu is open and the content must not be clickable, a touch on the content closes the menu instead
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuOpened && !contentClickableWhenMenuOpened && isOnRootView(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (menuOpened && !contentClickableWhenMenuOpened) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && isOnRootView(event)) {
                closeMenu();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnRootView(MotionEvent ev) {
        float left = rootView.getLeft() + rootView.getTranslationX();
        return ev.getX() >= left && ev.getX() < left + rootView.getWidth();
    }
}
