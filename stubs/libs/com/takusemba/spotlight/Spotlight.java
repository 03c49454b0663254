// Stand-in for Spotlight (com.takusemba:spotlight), which no registry here serves: only the members this app calls.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.takusemba.spotlight.target.Target;

/**
 * Covers the activity's window with an overlay colour that has the current target's shape cut out, and the target's
 * title and description. A touch on the overlay goes to the next target; after the last one the overlay is removed.
 */
public class Spotlight {

    private final Activity activity;
    private int overlayColor = 0xCC000000;
    private long duration = 300;
    private TimeInterpolator animation = new DecelerateInterpolator(2f);
    private Target[] targets = new Target[0];
    private boolean closedOnTouchedOutside;
    private OnSpotlightStateChangedListener listener;

    private SpotlightView view;
    private int current;
    private boolean ending;

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    /** A colour resource id. */
    public Spotlight setOverlayColor(int colorRes) {
        overlayColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** Length of the fade in and fade out, in ms. */
    public Spotlight setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Interpolator of the fade in and fade out. */
    public Spotlight setAnimation(TimeInterpolator animation) {
        this.animation = animation;
        return this;
    }

    public Spotlight setTargets(Target... targets) {
        this.targets = targets;
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closedOnTouchedOutside) {
        this.closedOnTouchedOutside = closedOnTouchedOutside;
        return this;
    }

    public Spotlight setOnSpotlightStateListener(OnSpotlightStateChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (targets == null || targets.length == 0 || view != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        view = new SpotlightView(activity);
        view.setAlpha(0f);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        current = 0;
        view.show(targets[0]);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(animation).start();
        if (listener != null) {
            listener.onStarted();
        }
    }

    private void next() {
        if (ending) {
            return;
        }
        current++;
        if (current < targets.length) {
            view.show(targets[current]);
            return;
        }
        ending = true;
        final View overlay = view;
        overlay.animate().alpha(0f).setDuration(duration).setInterpolator(animation).withEndAction(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) overlay.getParent();
                if (parent != null) {
                    parent.removeView(overlay);
                }
                if (listener != null) {
                    listener.onEnded();
                }
            }
        }).start();
    }

    private class SpotlightView extends FrameLayout {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final LinearLayout textLayout;
        private final TextView titleView;
        private final TextView descriptionView;
        private final float gap;
        private Target target;

        SpotlightView(Context context) {
            super(context);
            setWillNotDraw(false);
            // an own layer, so that CLEAR cuts through the overlay colour only
            setLayerType(LAYER_TYPE_HARDWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

            textLayout = new LinearLayout(context);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            textLayout.setPadding((int) gap, 0, (int) gap, 0);
            titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            descriptionView = new TextView(context);
            descriptionView.setTextColor(Color.WHITE);
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textLayout.addView(titleView);
            textLayout.addView(descriptionView);
            addView(textLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void show(Target target) {
            this.target = target;
            titleView.setText(target.getTitle());
            titleView.setVisibility(TextUtils.isEmpty(target.getTitle()) ? GONE : VISIBLE);
            descriptionView.setText(target.getDescription());
            descriptionView.setVisibility(TextUtils.isEmpty(target.getDescription()) ? GONE : VISIBLE);
            requestLayout();
            invalidate();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (target == null) {
                return;
            }
            PointF overlayPoint = target.getOverlayPoint();
            textLayout.setX(overlayPoint.x);
            textLayout.setY(overlayPoint.y);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(overlayColor);
            if (target != null) {
                target.getShape().draw(canvas, target.getPoint(), clearPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && closedOnTouchedOutside) {
                next();
            }
            return true;
        }
    }
}
