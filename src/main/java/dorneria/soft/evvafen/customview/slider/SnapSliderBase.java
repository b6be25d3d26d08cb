/*
 * Draws a grey track with a white round thumb and turns horizontal touches into a value between
 * valueFrom and valueTo. Touch input and the public setValue both go through one private setValue,
 * which clamps the value, skips a repeat of the current value, notifies changeListeners and
 * redraws. touchListeners get onStartTrackingTouch on a press and onStopTrackingTouch on release
 * or cancel, so these two calls frame every drag.
 */
package dorneria.soft.evvafen.customview.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.BaseOnSliderTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain horizontal slider between valueFrom and valueTo; it tells changeListeners of every
 * value change and touchListeners of the start and end of a drag.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SnapSliderBase extends View {
    public final List<BaseOnSliderTouchListener> touchListeners = new ArrayList<>();
    public final List<BaseOnChangeListener> changeListeners = new ArrayList<>();
    // This class never reads defaultValue; SnapSlider's double tap resets the slider to it.
    public float defaultValue;
    private float valueFrom;
    private float valueTo = 100f;
    private float value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SnapSliderBase(Context context) {
        this(context, null);
    }

    public SnapSliderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6f);
    }

    public float getValueFrom() {
        return valueFrom;
    }

    // The current value is not clamped again here; only the next setValue brings it inside the new
    // bounds.
    public void setValueFrom(float valueFrom) {
        this.valueFrom = valueFrom;
        invalidate();
    }

    public float getValueTo() {
        return valueTo;
    }

    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        setValue(value, false);
    }

    private void setValue(float newValue, boolean fromUser) {
        // With a range of 0 to 100, 130 becomes 100 and -5 becomes 0. An unchanged result returns
        // early, so listeners never hear the same value twice in a row.
        float clamped = Math.max(valueFrom, Math.min(valueTo, newValue));
        if (clamped == value) {
            return;
        }
        value = clamped;
        // Iterating over a copy lets a listener add or remove listeners during the call without a
        // ConcurrentModificationException.
        for (BaseOnChangeListener listener : new ArrayList<>(changeListeners)) {
            listener.onValueChange(this, value, fromUser);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The usable width leaves out the padding and is at least 1, so a zero-width view does not
        // divide by zero. Example: width 220 with padding 10 on each side and a touch at x 60
        // gives (60 - 10) / 200 = 0.25, which is 25 on a 0 to 100 range. Touches past the track
        // give fractions outside 0 to 1, which setValue clamps.
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float fraction = (event.getX() - getPaddingLeft()) / width;
        switch (event.getAction()) {
            // Listeners get the start call before the drag's first value change. Returning true
            // keeps the following move and up events coming to this view.
            case MotionEvent.ACTION_DOWN:
                for (BaseOnSliderTouchListener listener : new ArrayList<>(touchListeners)) {
                    listener.onStartTrackingTouch(this);
                }
                setValue(valueFrom + fraction * (valueTo - valueFrom), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(valueFrom + fraction * (valueTo - valueFrom), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (BaseOnSliderTouchListener listener : new ArrayList<>(touchListeners)) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        float range = valueTo - valueFrom;
        // The thumb sits at the value's fraction of the padded width: with a range of 0 to 100,
        // value 25 and 200 pixels inside the padding, it is 50 pixels right of the left padding.
        // An empty range puts it at the left end.
        float x = getPaddingLeft() + (range == 0 ? 0 : (value - valueFrom) / range)
                * (getWidth() - getPaddingLeft() - getPaddingRight());
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, 14f, paint);
    }
}
