/*
 * Wraps one centered TextView in a frame; the click handler sends the current text and size to a
 * new dialog, and its onDone writes the returned values back into that same TextView, which
 * getObjectView exposes to callers.
 */
package km

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import dorneria.soft.evvafen.customview.layer.editor.TextStyleBuilder
import dorneria.soft.evvafen.screen.photoeditor.text.input.TextInputDialogFragment

/** A text layer of the graphic layer; a tap edits its words and size in TextInputDialogFragment. */
class TextLayerView(context: Context) : FrameLayout(context) {
    private val textView = TextView(context)

    @JvmField
    var textStyle: TextStyleBuilder? = null

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener {
            val dialog = TextInputDialogFragment()
            // textSize reads in pixels, so dividing by scaledDensity gives sp, the unit the setter
            // in onDone takes back; at scaledDensity 3 a 48 px text opens as 16.
            dialog.arguments = bundleOf(
                TextInputDialogFragment.ARG_TEXT to textView.text.toString(),
                TextInputDialogFragment.ARG_SIZE to textView.textSize / resources.displayMetrics.scaledDensity
            )
            dialog.onDone = { text, size ->
                textView.text = text
                textView.textSize = size
            }
            // The view must be created with a FragmentActivity context, or this cast throws when
            // tapped.
            dialog.show((context as FragmentActivity).supportFragmentManager, TextInputDialogFragment.TAG)
        }
    }

    fun getObjectView(): TextView = textView
}
