/*
 * Immutable restoration screen state, replaced as a whole on every change. Java callers use the
 * companion copy, which takes every field plus a keep mask instead of named arguments.
 */
package restoration

import app.anime.task.MediaType
import errors.MessageState

/**
 * The restoration screen's state (rendered by UiStateHandler kinds 10 and 11): the original and
 * restored images, the message with its retry offer, the saved popups, the shown medium and the
 * saves left today.
 */
data class RestorationUiModel(
    @JvmField val originalImage: String? = null,
    @JvmField val restoredImage: String? = null,
    @JvmField val beforeImage: String? = null,
    @JvmField val afterImage: String? = null,
    @JvmField val message: MessageState? = null,
    @JvmField val showRetry: Boolean = false,
    @JvmField val saveCount: Int? = null,
    @JvmField val showSavedImage: Boolean = false,
    @JvmField val showSavedVideo: Boolean = false,
    @JvmField val mediaType: MediaType = MediaType.IMAGE,
    @JvmField val loadingMessage: MessageState? = null,
    @JvmField val savedImageUri: String? = null,
    @JvmField val videoPath: String? = null,
    @JvmField val savedVideoUri: String? = null,
) {
    /**
     * Static so that Java can call it as it would Kotlin's copy with defaults.
     */
    companion object {
        /** copy(...) as Java calls it: each value whose bit in mask is set stays as it was. */
        @JvmStatic
        fun copy(
            model: RestorationUiModel, originalImage: String?, restoredImage: String?, beforeImage: String?, afterImage: String?,
            message: MessageState?, showRetry: Boolean, saveCount: Int?, showSavedImage: Boolean, showSavedVideo: Boolean,
            mediaType: MediaType?, loadingMessage: MessageState?, savedImageUri: String?, videoPath: String?, savedVideoUri: String?, mask: Int,
        ): RestorationUiModel {
            // Bit i stands for the i-th parameter after model, from originalImage at 0 to
            // savedVideoUri at 13.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // With all fourteen bits set (16383) the result equals the model; 16367 clears only
            // bit 4 and so replaces just message. A replaced mediaType of null falls back to
            // IMAGE, while other replaced nulls stay null.
            return RestorationUiModel(
                if (keep(0)) model.originalImage else originalImage,
                if (keep(1)) model.restoredImage else restoredImage,
                if (keep(2)) model.beforeImage else beforeImage,
                if (keep(3)) model.afterImage else afterImage,
                if (keep(4)) model.message else message,
                if (keep(5)) model.showRetry else showRetry,
                if (keep(6)) model.saveCount else saveCount,
                if (keep(7)) model.showSavedImage else showSavedImage,
                if (keep(8)) model.showSavedVideo else showSavedVideo,
                if (keep(9)) model.mediaType else mediaType ?: MediaType.IMAGE,
                if (keep(10)) model.loadingMessage else loadingMessage,
                if (keep(11)) model.savedImageUri else savedImageUri,
                if (keep(12)) model.videoPath else videoPath,
                if (keep(13)) model.savedVideoUri else savedVideoUri,
            )
        }
    }
}
