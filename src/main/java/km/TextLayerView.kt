package km

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import dorneria.soft.evvafen.customview.layer.editor.TextStyleBuilder

/** A text layer of the graphic layer. */
class TextLayerView(context: Context) : FrameLayout(context) {
    private val textView = TextView(context)

    @JvmField
    var textStyle: TextStyleBuilder? = null

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun getObjectView(): TextView = textView
}
