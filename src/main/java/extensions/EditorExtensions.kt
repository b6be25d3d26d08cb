/*
 * Helpers for editor screens: tool checks handed to EditorToolGroups, flow collection bound to a
 * lifecycle, and lambda wrappers for Material Slider listeners.
 */
package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import tools.EditorToolGroups

fun EditorTool.isCropTool(): Boolean = EditorToolGroups.isCropMode(this)

fun EditorTool.isOverlayTool(): Boolean = EditorToolGroups.keepsEditorState(this)

/** Collects the flow while the owner's lifecycle lives. */
fun <T> Flow<T>.observe(owner: LifecycleOwner, block: (T) -> Unit): Job =
    owner.lifecycleScope.launch { collect { block(it) } }

fun Slider.addChangeListener(listener: (Slider, Float, Boolean) -> Unit) {
    // Adds a listener, and earlier ones stay attached, so calling this twice reports each change
    // twice.
    addOnChangeListener { slider, value, fromUser -> listener(slider, value, fromUser) }
}

fun Slider.addTouchListener(onStop: (Slider) -> Unit) {
    // Only the end of a drag is reported; the start callback does nothing, so onStop fires once
    // per release.
    addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) {}
        override fun onStopTrackingTouch(slider: Slider) = onStop(slider)
    })
}
