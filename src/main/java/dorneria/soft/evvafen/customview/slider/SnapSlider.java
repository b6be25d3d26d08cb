/*
 * Adds a double tap to SnapSliderBase. A GestureDetector watches the touches and, on a double tap,
 * sets the value to defaultValue through the public setValue, so change listeners get fromUser
 * false.
 */
package dorneria.soft.evvafen.customview.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** The photo editor's adjust slider; a double tap brings back defaultValue. */
public class SnapSlider extends SnapSliderBase {
    private final GestureDetector gestures;

    public SnapSlider(Context context) {
        this(context, null);
    }

    public SnapSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                setValue(defaultValue);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first and its answer is ignored, so the base slider still
        // handles every touch.
        gestures.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
