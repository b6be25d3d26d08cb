/*
 * An immutable state holder for the brush editor, replaced rather than changed: the member copy
 * overrides fields by name for Kotlin callers, and the companion's static copy takes every field
 * plus a bit mask for Java callers. mode and result are read-only aliases of brushMode and
 * savedResult.
 */
package maineditor

import android.graphics.Bitmap
import android.graphics.RectF

/** What the brush does on the cut-out: erase hides, restore shows again (the tab order). */
enum class BrushMode { ERASE, RESTORE }

/**
 * State of the remove-background brush editor: the image, its mask (alpha = kept), the brush mode
 * and the last save.
 */
class MainEditorUiModel(
    @JvmField val imageBitmap: Bitmap? = null,
    @JvmField val maskBitmap: Bitmap? = null,
    @JvmField val brushMode: BrushMode = BrushMode.ERASE,
    @JvmField val imagePath: String? = null,
    @JvmField val cropRect: RectF? = null,
    @JvmField val isLoading: Boolean? = false,
    @JvmField val savedResult: Any? = null,
    @JvmField val isSaved: Boolean = false,
    @JvmField val saveCount: Int? = null,
) {
    val mode: BrushMode get() = brushMode
    val result: Any? get() = savedResult

    /**
     * Only references are passed, so the new model shares the same Bitmap and RectF objects with
     * the old one.
     */
    fun copy(
        imageBitmap: Bitmap? = this.imageBitmap,
        maskBitmap: Bitmap? = this.maskBitmap,
        brushMode: BrushMode = this.brushMode,
        imagePath: String? = this.imagePath,
        cropRect: RectF? = this.cropRect,
        isLoading: Boolean? = this.isLoading,
        savedResult: Any? = this.savedResult,
        isSaved: Boolean = this.isSaved,
        saveCount: Int? = this.saveCount,
    ) = MainEditorUiModel(imageBitmap, maskBitmap, brushMode, imagePath, cropRect, isLoading, savedResult, isSaved, saveCount)

    /**
     * Mask 507 sets every bit but 4, so copy(m, ..., RESTORE, ..., 507) changes only brushMode;
     * mask 0 takes every argument, so a null imageBitmap there clears the image. A null brushMode
     * argument falls back to the model's mode even when its bit is clear, so brushMode is never
     * null.
     */
    companion object {
        /** copy with a mask: a set bit i keeps the model's value i (0 imageBitmap ... 8 saveCount). */
        @JvmStatic
        fun copy(
            m: MainEditorUiModel, imageBitmap: Bitmap?, maskBitmap: Bitmap?, brushMode: BrushMode?, imagePath: String?,
            cropRect: RectF?, isLoading: Boolean?, savedResult: Any?, isSaved: Boolean, saveCount: Int?, mask: Int,
        ) = MainEditorUiModel(
            if (mask and 1 != 0) m.imageBitmap else imageBitmap,
            if (mask and 2 != 0) m.maskBitmap else maskBitmap,
            if (mask and 4 != 0) m.brushMode else brushMode ?: m.brushMode,
            if (mask and 8 != 0) m.imagePath else imagePath,
            if (mask and 16 != 0) m.cropRect else cropRect,
            if (mask and 32 != 0) m.isLoading else isLoading,
            if (mask and 64 != 0) m.savedResult else savedResult,
            if (mask and 128 != 0) m.isSaved else isSaved,
            if (mask and 256 != 0) m.saveCount else saveCount,
        )
    }
}
