/*
 * Returns the largest of the four margins; for margins 8, 16, 4 and 0 the result is 16.
 */
package layout

import android.view.ViewGroup

object MarginUtils {
    /** The widest margin on any side. */
    @JvmStatic
    fun getEdgeMargin(params: ViewGroup.MarginLayoutParams): Int =
        maxOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
}
