// Stand-in for Spotlight (com.takusemba:spotlight), which no registry here serves: only the members this app calls.
package com.takusemba.spotlight.target;

import android.graphics.PointF;

import com.takusemba.spotlight.shape.Shape;

/** One step of a Spotlight: a shape cut out of the overlay at a point, with a title and a description. */
public interface Target {

    PointF getPoint();

    Shape getShape();

    /** Top-left of the title/description text on the overlay, or null to put the text next to the shape. */
    PointF getOverlayPoint();

    CharSequence getTitle();

    CharSequence getDescription();
}
