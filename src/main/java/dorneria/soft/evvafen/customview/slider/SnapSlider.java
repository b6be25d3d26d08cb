package dorneria.soft.evvafen.customview.slider;

import android.content.Context;
import android.util.AttributeSet;

/** The photo editor's adjust slider; a double tap brings back defaultValue. */
public class SnapSlider extends SnapSliderBase {
    private final android.view.GestureDetector gestures;

    public SnapSlider(Context context) {
        this(context, null);
    }

    public SnapSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(android.view.MotionEvent event) {
                setValue(defaultValue);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        gestures.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
