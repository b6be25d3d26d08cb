/*
 * A PointF under another type name that adds only constructors, so x and y stay mutable.
 */
package dorneria.soft.evvafen.customview.layer;

import android.graphics.PointF;

/** A 2D vector (the span between two pointers). */
public class Vector2D extends PointF {
    public Vector2D() {
        super();
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }
}
