/*
 * The method has an empty default body, so implementers may skip overriding it.
 */
package slider

/** Told when the before/after divider moves (0 = all before, 1 = all after). */
interface CompareSliderListener {
    fun onCompareChanged(position: Float) {
    }
}
