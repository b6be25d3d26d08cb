/*
 * Shows a horizontally scrolling Epoxy list of text styles inside a frame. EditorActionLambda
 * builds the list's controller, and new styles reach that controller through setStyles.
 */
package dorneria.soft.evvafen.screen.photoeditor.text.pager

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import dorneria.soft.evvafen.customview.layer.editor.TextStyleBuilder
import dorneria.soft.evvafen.screen.photoeditor.filter.EditorActionLambda

/** A page of text styles; a click goes to [callbacks]. */
class TextPagerCallback(context: Context) : FrameLayout(context) {
    @JvmField
    var callbacks: ((TextStyleBuilder) -> Unit)? = null
    /**
     * Declared before the init block, so it already exists when init hands it to the recycler. The
     * cast throws if EditorActionLambda kind 4 yields any other type.
     */
    private val controller = EditorActionLambda(this, 4).invoke() as TextItemEpoxyController

    init {
        addView(EpoxyRecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setController(controller)
        })
    }

    fun setStyles(styles: List<TextStyleBuilder>) {
        controller.styles = styles
    }
}
