/*
 * Holds a page of four fixed text styles. A style click goes through EditorClickHandler to
 * selectItem, which only records the style as selectedStyle; the listener is not called here.
 */
package dorneria.soft.evvafen.screen.photoeditor.text

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import dorneria.soft.evvafen.customview.layer.editor.TextStyleBuilder
import dorneria.soft.evvafen.screen.photoeditor.adjustment.EditorClickHandler
import dorneria.soft.evvafen.screen.photoeditor.text.pager.TextPagerCallback
import textmenu.TextListener

/** The text menu: picking a style adds a text layer in that style. */
class TextMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField
    var listener: TextListener? = null
    var selectedStyle: TextStyleBuilder? = null
        private set

    init {
        val page = TextPagerCallback(context)
        page.callbacks = EditorClickHandler(this, 5) as (TextStyleBuilder) -> Unit
        // The styles show in this order: classic, bold, yellow and black.
        page.setStyles(
            listOf(
                TextStyleBuilder("classic", Color.WHITE, 28f, false),
                TextStyleBuilder("bold", Color.WHITE, 32f, true),
                TextStyleBuilder("yellow", Color.YELLOW, 28f, true),
                TextStyleBuilder("black", Color.BLACK, 28f, false)
            )
        )
        addView(page)
    }

    fun setTextListener(listener: TextListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun selectItem(view: TextMenuView, style: TextStyleBuilder) {
            view.selectedStyle = style
        }
    }
}
