// Stand-in for Spotlight (com.takusemba:spotlight), which no registry here serves: only the members this app calls.
package com.takusemba.spotlight.target;

import android.app.Activity;
import android.graphics.PointF;

import com.takusemba.spotlight.shape.Shape;

public class SimpleTarget implements Target {

    private final PointF point;
    private final Shape shape;
    private final PointF overlayPoint;
    private final CharSequence title;
    private final CharSequence description;

    private SimpleTarget(PointF point, Shape shape, PointF overlayPoint, CharSequence title, CharSequence description) {
        this.point = point;
        this.shape = shape;
        this.overlayPoint = overlayPoint;
        this.title = title;
        this.description = description;
    }

    @Override
    public PointF getPoint() {
        return point;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public PointF getOverlayPoint() {
        return overlayPoint;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getDescription() {
        return description;
    }

    public static class Builder {

        private PointF point;
        private Shape shape;
        private PointF overlayPoint;
        private CharSequence title;
        private CharSequence description;

        public Builder(Activity activity) {
        }

        /** Centre of the shape, in window coordinates. */
        public Builder setPoint(float x, float y) {
            point = new PointF(x, y);
            return this;
        }

        /** Top-left of the title/description text, in window coordinates. */
        public Builder setOverlayPoint(float x, float y) {
            overlayPoint = new PointF(x, y);
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public SimpleTarget build() {
            return new SimpleTarget(point, shape, overlayPoint, title, description);
        }
    }
}
