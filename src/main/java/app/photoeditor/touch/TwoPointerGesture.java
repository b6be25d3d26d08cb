/*
 * Tracks a two-finger pinch and rotate from raw MotionEvents. onTouchEvent starts a gesture on a
 * second finger down, recording both pointer ids and an owned copy of the event as the start. On
 * each move, update measures the current span against the start span, and callback gets begin,
 * scale and end calls. When onScale returns true the start is replaced by the current event, so
 * getScaleFactor and getRotationDelta are increments since the last accepted change. reset and
 * update recycle the copies this class obtains.
 */
package app.photoeditor.touch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import dorneria.soft.evvafen.customview.layer.Vector2D;

public final class TwoPointerGesture {

    public final TwoPointerGestureListener callback;

    public MotionEvent startEvent;
    public MotionEvent lastEvent;

    public boolean isPinching;
    public float startSpanX;
    public float startSpanY;
    public float spanDeltaX;
    public float spanDeltaY;

    public boolean listening;
    public int firstPointerId;
    public int secondPointerId;
    public boolean hasInvalidPointers;

    public float focusX;
    public float focusY;
    public float currentPressure;
    public float startPressure;
    public final Vector2D spanVector;

    public float startRotation;
    public float startScale;
    public float lastScale;

    public TwoPointerGesture(TwoPointerGestureListener callback) {
        this.callback = callback;
        this.spanVector = new Vector2D();
    }

    /**
     * Returns the first index that is neither the action index nor the index of currentPointerId,
     * or -1 if none. Example: with two pointers and action index 1 it returns 0.
     */
    public static int findOtherPointerIndex(
            MotionEvent event, int currentPointerId, int currentActionIndex) {
        int pointerCount = event.getPointerCount();
        int currentPointerIndex = event.findPointerIndex(currentPointerId);

        for (int i = 0; i < pointerCount; i++) {
            if (i != currentActionIndex && i != currentPointerIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Recycles both owned copies and uses -1 as the no-pointer id, so the next second-finger down
     * can start a new gesture.
     */
    public void reset() {
        if (startEvent != null) {
            startEvent.recycle();
        }
        startEvent = null;
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = null;
        listening = false;
        firstPointerId = -1;
        secondPointerId = -1;
        hasInvalidPointers = false;
    }

    /**
     * lastEvent always becomes a fresh copy of event. spanVector is zeroed first, so a call with
     * no start event leaves a zero current span.
     */
    public void update(View view, MotionEvent event) {
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = MotionEvent.obtain(event);

        startRotation = -1f;
        startScale = -1f;
        lastScale = -1f;

        PointF spanVector = this.spanVector;
        spanVector.set(0f, 0f); // Reset to ZERO
        if (startEvent == null) {
            return;
        }

        // Find the pointer indices
        int startFirstIndex = startEvent.findPointerIndex(firstPointerId);
        int startSecondIndex = startEvent.findPointerIndex(secondPointerId);
        int currentFirstIndex = event.findPointerIndex(firstPointerId);
        int currentSecondIndex = event.findPointerIndex(secondPointerId);

        // Either finger missing from the start or the current event makes the pair unusable. The
        // flag makes onTouchEvent reset on the next check, and a listening callback is told the
        // gesture ended.
        boolean invalidIndices =
                startFirstIndex < 0
                        || startSecondIndex < 0
                        || currentFirstIndex < 0
                        || currentSecondIndex < 0;
        if (invalidIndices) {
            hasInvalidPointers = true;
            new Throwable();
            if (listening) {
                this.callback.getClass();
                this.callback.onScaleEnd(view, this);
            }
            return;
        }

        float startFirstX = startEvent.getX(startFirstIndex);
        float startFirstY = startEvent.getY(startFirstIndex);
        float startSecondX = startEvent.getX(startSecondIndex);
        float startSecondY = startEvent.getY(startSecondIndex);
        float currentFirstX = event.getX(currentFirstIndex);
        float currentFirstY = event.getY(currentFirstIndex);
        float currentSecondX = event.getX(currentSecondIndex);
        float currentSecondY = event.getY(currentSecondIndex);

        float currentSpanX = currentSecondX - currentFirstX;
        float currentSpanY = currentSecondY - currentFirstY;
        spanVector.set(currentSpanX, currentSpanY);

        startSpanX = startSecondX - startFirstX;
        startSpanY = startSecondY - startFirstY;

        spanDeltaX = currentSpanX;
        spanDeltaY = currentSpanY;

        // Focus is the midpoint between the two current pointers
        focusX = currentSpanX * 0.5f + currentFirstX;
        focusY = currentSpanY * 0.5f + currentFirstY;

        long timeDelta = event.getEventTime() - startEvent.getEventTime();

        // Both pressures are sums over the two fingers, taken at the current and at the start
        // event.
        currentPressure =
                event.getPressure(currentFirstIndex) + event.getPressure(currentSecondIndex);
        startPressure =
                startEvent.getPressure(startFirstIndex) + startEvent.getPressure(startSecondIndex);
    }

    /**
     * Feeds one touch event: a second finger starts the gesture, moves report it and a finger
     * lifted ends it. Returns true while a gesture is in progress.
     */
    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // A DOWN begins a new touch sequence and CANCEL aborts one. Only CANCEL reports an end,
        // and both clear all gesture state.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
            if (listening && action == MotionEvent.ACTION_CANCEL) {
                callback.onScaleEnd(view, this);
            }
            reset();
            return false;
        }
        // A third finger is ignored because a start event already exists.
        if (action == MotionEvent.ACTION_POINTER_DOWN && startEvent == null && event.getPointerCount() >= 2) {
            int actionIndex = event.getActionIndex();
            int other = findOtherPointerIndex(event, event.getPointerId(actionIndex), actionIndex);
            // If no other index is found, index 0 is used for the first pointer.
            firstPointerId = event.getPointerId(other == -1 ? 0 : other);
            secondPointerId = event.getPointerId(actionIndex);
            startEvent = MotionEvent.obtain(event);
            update(view, event);
            // The callback's answer decides listening. When it is false, later moves still update
            // but never call onScale, and onTouchEvent returns false.
            listening = callback.onScaleBegin(view, this);
            return listening;
        }
        if (action == MotionEvent.ACTION_MOVE && startEvent != null) {
            update(view, event);
            if (hasInvalidPointers) {
                reset();
                return false;
            }
            // A true result makes this event the new start, so the next scale and rotation measure
            // from here. A false result keeps the older start, so the next values are cumulative.
            if (listening && callback.onScale(view, this)) {
                startEvent.recycle();
                startEvent = MotionEvent.obtain(event);
            }
            return listening;
        }
        // Lifting any finger ends the gesture, even if a third is still down. This branch returns
        // true whether or not the callback was listening.
        if ((action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) && startEvent != null) {
            if (listening) {
                callback.onScaleEnd(view, this);
            }
            reset();
            return true;
        }
        // Other actions, such as a move before a gesture starts, report the current listening
        // state.
        return listening;
    }

    /** The current span over the span at the last applied change; 1 without a gesture. */
    public float getScaleFactor() {
        // Example: start span (3,4) has length 5; a current span of (6,8), length 10, gives 2. A
        // zero start span gives 1.
        float start = (float) Math.hypot(startSpanX, startSpanY);
        return start > 0f ? spanVector.length() / start : 1f;
    }

    /** Degrees the span turned since the last applied change. */
    public float getRotationDelta() {
        // Each atan2 gives -180 to 180 degrees, so the difference is not wrapped and can reach
        // almost ±360. Example: start span (1,0) and current (0,1) give 90.
        return (float) Math.toDegrees(Math.atan2(spanVector.y, spanVector.x) - Math.atan2(startSpanY, startSpanX));
    }
}
