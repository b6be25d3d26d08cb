/*
 * Plain types shared by the remove-background editor. They cover the snapshot passed to and from
 * cropping, the export request and its purpose, the navigation targets, a bitmap history, and the
 * callback that receives an export.
 */
package editor

import android.graphics.Bitmap
import android.graphics.RectF
import dorneria.soft.evvafen.screen.removebg.customview.BrushStroke
import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import java.util.Stack
import model.UiAction

/** The editor as the crop screen hands it back: the image, its crop and the brush history. */
class EditorSnapshot(
    @JvmField val image: Bitmap?,
    @JvmField val imagePath: String?,
    @JvmField val cropRect: RectF?,
    @JvmField val undoStack: Stack<BrushStroke>,
    @JvmField val redoStack: Stack<BrushStroke>,
)

/** Asks the editor view for the cut-out (with the brush strokes) to save it or edit its background. */
object ExportAction : UiAction

/** What the exported cut-out is for. */
enum class ExportTarget { SAVE, EDIT_BACKGROUND }

/** Where the editor goes next. */
enum class Navigation { EDIT_BACKGROUND, PREMIUM }

/** The model's own history: the images that crops replaced. */
class EditorHistory {
    /**
     * This is separate from the util EditorHistory: this one stacks bitmaps, not editor states.
     */
    val undo = Stack<Bitmap>()
    val redo = Stack<Bitmap>()
}

/** Receives the exported cut-out (kind 0: the main editor hands it to its model). */
class ExportCallback(private val fragment: RemoveBackgroundMainEditorFragment, private val kind: Int) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // Only forwards the bitmap; what happens to it depends on the target the model set before
        // asking for the export.
        fragment.mainModel.onExported(bitmap)
    }
}
