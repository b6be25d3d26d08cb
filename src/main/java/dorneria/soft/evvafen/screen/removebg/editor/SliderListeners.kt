/*
 * Extension overloads that let code holding only a base-typed listener register it on a Slider.
 */
package dorneria.soft.evvafen.screen.removebg.editor

import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.BaseOnSliderTouchListener
import com.google.android.material.slider.Slider

// The app's slider listeners implement Material's base interfaces, which Slider does not take
// directly, so each is added through a forwarding Slider listener.

/** Slider.addOnChangeListener for a listener written against BaseOnChangeListener. */
@Suppress("UNCHECKED_CAST")
fun Slider.addOnChangeListener(listener: BaseOnChangeListener<*>) {
    // The unchecked cast cannot fail at runtime because the type argument is erased; the listener
    // is then always called with this Slider.
    val base = listener as BaseOnChangeListener<Slider>
    // The lambda is a new listener object, so the listener passed in cannot later be removed by
    // handing it to removeOnChangeListener.
    addOnChangeListener { slider, value, fromUser -> base.onValueChange(slider, value, fromUser) }
}

/** Slider.addOnSliderTouchListener for a listener written against BaseOnSliderTouchListener. */
@Suppress("UNCHECKED_CAST")
fun Slider.addOnSliderTouchListener(listener: BaseOnSliderTouchListener<*>) {
    val base = listener as BaseOnSliderTouchListener<Slider>
    addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) = base.onStartTrackingTouch(slider)
        override fun onStopTrackingTouch(slider: Slider) = base.onStopTrackingTouch(slider)
    })
}
