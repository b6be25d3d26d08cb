package app.photoeditor.touch

import android.view.View

/** Receives a two-finger gesture: scale and rotation against the span at its start. */
interface TwoPointerGestureListener {
    /** Return false to ignore this gesture. */
    fun onScaleBegin(view: View, detector: TwoPointerGesture): Boolean

    /** Return true when the change was applied, so the next change is measured from here. */
    fun onScale(view: View, detector: TwoPointerGesture): Boolean

    fun onScaleEnd(view: View, detector: TwoPointerGesture)
}
