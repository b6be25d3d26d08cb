package dorneria.soft.evvafen.screen.removebg.editor

import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.BaseOnSliderTouchListener
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout

// Material's methods under the short names the editor calls them by; each only forwards. The app's
// slider listeners implement Material's base interfaces, so the Slider gets a forwarding listener.

/** TabLayout.addOnTabSelectedListener. */
fun TabLayout.a(listener: TabLayout.OnTabSelectedListener) = addOnTabSelectedListener(listener)

/** TabLayout.Tab.select. */
fun TabLayout.Tab.a() = select()

/** Slider.addOnChangeListener. */
@Suppress("UNCHECKED_CAST")
fun Slider.a(listener: BaseOnChangeListener<*>) {
    val base = listener as BaseOnChangeListener<Slider>
    addOnChangeListener { slider, value, fromUser -> base.onValueChange(slider, value, fromUser) }
}

/** Slider.addOnSliderTouchListener. */
@Suppress("UNCHECKED_CAST")
fun Slider.b(listener: BaseOnSliderTouchListener<*>) {
    val base = listener as BaseOnSliderTouchListener<Slider>
    addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) = base.onStartTrackingTouch(slider)
        override fun onStopTrackingTouch(slider: Slider) = base.onStopTrackingTouch(slider)
    })
}
