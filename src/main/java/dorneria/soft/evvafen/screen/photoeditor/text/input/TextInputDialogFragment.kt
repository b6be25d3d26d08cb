/*
 * Builds a dialog with a text field and a size slider. The slider's range is 12 to 72, starting at
 * the field's current size. Moving the slider resizes the field's text through handleSliderChange.
 * OK hands the text and slider value to onDone; Cancel just closes the dialog.
 */
package dorneria.soft.evvafen.screen.photoeditor.text.input

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import app.editor.handlers.SliderChangeListener

/** Edits a text layer's text; its slider sets the text size (SliderChangeListener kind 3). */
class TextInputDialogFragment : DialogFragment() {
    /** Receives the text and size when the user confirms. */
    var onDone: ((String, Float) -> Unit)? = null
    /**
     * Set in onCreateDialog; handleSliderChange before then throws.
     */
    lateinit var input: EditText
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        input = EditText(context).apply {
            setText(arguments?.getString(ARG_TEXT).orEmpty())
            // A missing size reads as 0 and is ignored, so the field keeps its default size.
            arguments?.getFloat(ARG_SIZE)?.takeIf { it > 0f }?.let { textSize = it }
        }
        val slider = Slider(context).apply {
            valueFrom = 12f
            valueTo = 72f
            // textSize reads back in pixels, so dividing by scaledDensity gives sp, e.g. 56 px at
            // 2.0 is 28. The result is clamped to 12..72.
            value = (input.textSize / resources.displayMetrics.scaledDensity).coerceIn(valueFrom, valueTo)
            @Suppress("UNCHECKED_CAST")
            val listener = SliderChangeListener(this@TextInputDialogFragment, 3) as BaseOnChangeListener<Slider>
            addOnChangeListener { s, v, fromUser -> listener.onValueChange(s, v, fromUser) }
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(slider)
        }
        return AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ -> onDone?.invoke(input.text.toString(), slider.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val ARG_TEXT = "text"
        const val ARG_SIZE = "size"
        const val TAG = "TextInputDialogFragment"

        /** A slider move: the input shows the text at the new size. */
        @JvmStatic
        fun handleSliderChange(fragment: TextInputDialogFragment, slider: Slider, value: Float, fromUser: Boolean) {
            // This setter takes sp, the same unit as the slider.
            fragment.input.textSize = value
        }
    }
}
