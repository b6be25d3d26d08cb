package dorneria.soft.evvafen.screen.removebg.editor

import android.view.View
import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.BaseOnSliderTouchListener
import com.google.android.material.slider.Slider
import dorneria.soft.evvafen.screen.removebg.editbackground.EditBackgroundFragment

/**
 * Interim: the remove-background kinds of app.editor.handlers.SliderTouchListener /
 * SliderChangeListener (same actions), used while those two wait in build/not-yet for the photo
 * editor's classes. Once they compile, the fragments import them again and this class goes.
 */
class RemoveBackgroundSliderListener(private val owner: Any, private val kind: Int) :
    BaseOnChangeListener<Slider>, BaseOnSliderTouchListener<Slider> {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) = apply(slider, null)

    override fun onStartTrackingTouch(slider: Slider) = apply(slider, View.VISIBLE)

    override fun onStopTrackingTouch(slider: Slider) = apply(slider, View.GONE)

    /** [brushSizeVisibility]: the brush preview while dragging (null for a value change). */
    private fun apply(slider: Slider, brushSizeVisibility: Int?) {
        if (owner is EditBackgroundFragment) {
            owner.getController().updateBrushSize(slider.value, brushSizeVisibility == View.GONE)
            return
        }
        val fragment = owner as RemoveBackgroundMainEditorFragment
        brushSizeVisibility?.let { fragment.binding!!.brushSize.visibility = it }
        fragment.setBrushSize(slider.value.toInt())
    }
}
