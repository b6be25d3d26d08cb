/*
 * Stacks one menu view per editor tool in a frame, shows only the open tool's menu and remembers
 * that tool in currentTool. The Binding gathers parts of these menus together with a MenuPanel,
 * which hides whichever menu is open.
 */
package dorneria.soft.evvafen.screen.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMenuView
import dorneria.soft.evvafen.screen.photoeditor.crop.CropMenuView
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterCategoryView
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterMenuView
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool
import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerMenuView
import dorneria.soft.evvafen.screen.photoeditor.text.TextMenuView

/** The menu area under the photo: one menu per tool, the open tool's menu shown. */
class EditorToolMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val menuFilter = FilterMenuView(context)
    val menuCrop = CropMenuView(context, null)
    val menuAdjust = AdjustMenuView(context, null)
    val menuSticker = StickerMenuView(context)
    val menuText = TextMenuView(context)

    /** The menus' parts that the editor resets together. */
    val binding = Binding(menuFilter.filterCategoryView, menuFilter, MenuPanel(this), menuAdjust)

    /**
     * Returns the same Binding instance. Binding is built after the menu properties, since
     * property initializers run in declaration order.
     */
    val menuBinding: Binding
        get() = binding

    var currentTool: EditorTool? = null
        private set

    /**
     * Every menu starts hidden and fills the frame, so nothing shows until showTool is called.
     */
    init {
        menuCrop.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        for (menu in listOf(menuFilter, menuCrop, menuAdjust, menuSticker, menuText)) {
            menu.visibility = View.GONE
            addView(menu, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * The when covers every EditorTool value, so a new tool will not compile until it gets a menu
     * here.
     */
    fun menuFor(tool: EditorTool): View = when (tool) {
        EditorTool.FILTER -> menuFilter
        EditorTool.CROP -> menuCrop
        EditorTool.ADJUST -> menuAdjust
        EditorTool.STICKERS -> menuSticker
        EditorTool.TEXT -> menuText
    }

    /** Shows [tool]'s menu and hides the others. */
    fun showTool(tool: EditorTool) {
        currentTool = tool
        val shown = menuFor(tool)
        // Compares by identity over all children, so any other child added to this frame is hidden
        // too.
        for (i in 0 until childCount) getChildAt(i).visibility = if (getChildAt(i) === shown) View.VISIBLE else View.GONE
    }

    class Binding(
        @JvmField val filterCategoryView: FilterCategoryView,
        @JvmField val menuFilter: FilterMenuView,
        @JvmField val menuPanel: MenuPanel,
        @JvmField val adjustBinding: AdjustMenuView
    )

    /** Closes the open menu. */
    class MenuPanel(private val menus: EditorToolMenuView) {
        /**
         * Hides the menu but leaves currentTool set. Does nothing before the first showTool.
         */
        fun close() {
            menus.currentTool?.let { menus.menuFor(it).visibility = View.GONE }
        }
    }
}
