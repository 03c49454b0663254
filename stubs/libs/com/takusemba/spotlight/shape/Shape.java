// Stand-in for Spotlight (com.takusemba:spotlight), which no registry here serves: only the members this app calls.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/** The hole cut in the overlay around a target's point. */
public interface Shape {

    void draw(Canvas canvas, PointF point, Paint paint);
}
