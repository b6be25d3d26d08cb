/*
 * Holds the background editor's screen state as an immutable model, so every change builds a new
 * EditBackgroundUiModel through copy. The tab types pair a title with their items. The selection
 * pairs the chosen type with a string id whose meaning depends on that type, so readers must check
 * the type before reading the id. The instance copy takes named overrides. The companion copy
 * takes every field positionally plus a bit mask that decides, field by field, whether the old
 * model's value or the argument wins.
 */
package dorneria.soft.evvafen.screen.removebg.editbackground

import app.photoeditor.touch.TransformInfo
import android.graphics.Bitmap
import dorneria.soft.evvafen.data.BackgroundResponse
import errors.MessageState

/** A tab of the background editor: its title and its items. */
abstract class BackgroundType(val title: String)

/** Plain colours; an item's id is the colour as #RRGGBB. */
class ColorBackgroundType(title: String, @JvmField val colors: List<String>) : BackgroundType(title)

/** Pictures from the backgrounds feed; an item's id is its url, the selection's id the downloaded file. */
class ImageBackgroundType(title: String, @JvmField val backgrounds: List<BackgroundResponse.Background>) : BackgroundType(title)

/**
 * State of the background editor: the cut-out, the tabs, the background chosen (type and id), its
 * opacity (colours) or blur (pictures), the layers' transforms and the last save.
 */
class EditBackgroundUiModel(
    @JvmField val imageBitmap: Bitmap? = null,
    @JvmField val backgroundTypes: List<BackgroundType>? = null,
    @JvmField val selectedTabIndex: Int = 0,
    @JvmField val selectedBackground: Pair<BackgroundType, String>? = null,
    @JvmField val opacity: Float = 1f,
    @JvmField val blurRadius: Float = 0f,
    @JvmField val backgroundTransform: TransformInfo? = null,
    @JvmField val objectTransform: TransformInfo? = null,
    @JvmField val isSaved: Boolean = false,
    @JvmField val savedResult: Any? = null,
    @JvmField val message: MessageState? = null,
    @JvmField val saveCount: Int? = null,
) {
    /**
     * Each parameter defaults to the current value, so copy(opacity = 0.5f) changes only opacity.
     * The class is not a data class and has no equals of its own, so two models with equal values
     * are still different objects and a StateFlow emits every new copy.
     */
    fun copy(
        imageBitmap: Bitmap? = this.imageBitmap,
        backgroundTypes: List<BackgroundType>? = this.backgroundTypes,
        selectedTabIndex: Int = this.selectedTabIndex,
        selectedBackground: Pair<BackgroundType, String>? = this.selectedBackground,
        opacity: Float = this.opacity,
        blurRadius: Float = this.blurRadius,
        backgroundTransform: TransformInfo? = this.backgroundTransform,
        objectTransform: TransformInfo? = this.objectTransform,
        isSaved: Boolean = this.isSaved,
        savedResult: Any? = this.savedResult,
        message: MessageState? = this.message,
        saveCount: Int? = this.saveCount,
    ) = EditBackgroundUiModel(
        imageBitmap, backgroundTypes, selectedTabIndex, selectedBackground, opacity, blurRadius,
        backgroundTransform, objectTransform, isSaved, savedResult, message, saveCount,
    )

    /**
     * Worked example: mask = 1 or 16 = 17 keeps m's imageBitmap and opacity and takes the other
     * ten values from the arguments. Mask 0 takes every argument, and mask 4095 (all twelve bits)
     * returns m's values in a new instance. Bits above 2048 are never tested.
     */
    companion object {
        /** copy with a mask: a set bit i keeps the model's value i (0 imageBitmap ... 11 saveCount). */
        @JvmStatic
        fun copy(
            m: EditBackgroundUiModel, imageBitmap: Bitmap?, backgroundTypes: List<BackgroundType>?, selectedTabIndex: Int,
            selectedBackground: Pair<BackgroundType, String>?, opacity: Float, blurRadius: Float, backgroundTransform: TransformInfo?,
            objectTransform: TransformInfo?, isSaved: Boolean, savedResult: Any?, message: MessageState?, saveCount: Int?, mask: Int,
        ) = EditBackgroundUiModel(
            if (mask and 1 != 0) m.imageBitmap else imageBitmap,
            if (mask and 2 != 0) m.backgroundTypes else backgroundTypes,
            if (mask and 4 != 0) m.selectedTabIndex else selectedTabIndex,
            if (mask and 8 != 0) m.selectedBackground else selectedBackground,
            if (mask and 16 != 0) m.opacity else opacity,
            if (mask and 32 != 0) m.blurRadius else blurRadius,
            if (mask and 64 != 0) m.backgroundTransform else backgroundTransform,
            if (mask and 128 != 0) m.objectTransform else objectTransform,
            if (mask and 256 != 0) m.isSaved else isSaved,
            if (mask and 512 != 0) m.savedResult else savedResult,
            if (mask and 1024 != 0) m.message else message,
            if (mask and 2048 != 0) m.saveCount else saveCount,
        )
    }
}
