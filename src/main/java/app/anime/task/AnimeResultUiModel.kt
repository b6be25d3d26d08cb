/*
 * Holds the anime result screen's state and the types that go with it: results, media kind and the
 * request a retry repeats. The view model replaces the state through copies only. Java callers use
 * the static copy with a bit mask to choose which fields to keep. copy(retryAfter) sets only the
 * rate-limit wait, and loadingTarget reuses mediaType as the medium a loading popup covers.
 */
package app.anime.task

import errors.MessageState

/** What the result screen shows or does once; UiStateHandler kinds 2 and 3 render it. */
data class AnimeResultUiModel(
    /** The server's id of the uploaded input image, reused by later transforms and the video. */
    @JvmField val imageId: String = "",
    @JvmField val originalUrl: String = "",
    @JvmField val current: AnimeResult? = null,
    @JvmField val history: List<AnimeResult> = emptyList(),
    @JvmField val message: MessageState? = null,
    @JvmField val showSavedImage: Boolean = false,
    @JvmField val showSavedVideo: Boolean = false,
    @JvmField val mediaType: MediaType = MediaType.IMAGE,
    @JvmField val showRefreshTooltip: Boolean = false,
    @JvmField val close: Boolean = false,
    @JvmField val showRetry: Boolean = false,
    @JvmField val rateLimitSeconds: Long? = null,
    @JvmField val saveCount: Int? = null,
) {
    /**
     * Each bit is one field, in declaration order: 1 imageId, 2 originalUrl, 4 current, and so on
     * up to 4096 saveCount. With mask 9 (1 + 8), the model's imageId and history are kept and
     * every other field comes from the arguments. Mask 8191 keeps all thirteen fields. When a bit
     * is clear for imageId, originalUrl, history or mediaType, that argument must not be null, or
     * the !! throws.
     */
    companion object {
        /** Each set bit of [mask] (1 = imageId ... 4096 = saveCount) keeps that field of [model]. */
        @JvmStatic
        fun copy(
            model: AnimeResultUiModel, imageId: String?, originalUrl: String?, current: AnimeResult?,
            history: List<AnimeResult>?, message: MessageState?, showSavedImage: Boolean, showSavedVideo: Boolean,
            mediaType: MediaType?, showRefreshTooltip: Boolean, close: Boolean, showRetry: Boolean,
            rateLimitSeconds: Long?, saveCount: Int?, mask: Int
        ) = AnimeResultUiModel(
            if (mask and 1 != 0) model.imageId else imageId!!,
            if (mask and 2 != 0) model.originalUrl else originalUrl!!,
            if (mask and 4 != 0) model.current else current,
            if (mask and 8 != 0) model.history else history!!,
            if (mask and 16 != 0) model.message else message,
            if (mask and 32 != 0) model.showSavedImage else showSavedImage,
            if (mask and 64 != 0) model.showSavedVideo else showSavedVideo,
            if (mask and 128 != 0) model.mediaType else mediaType!!,
            if (mask and 256 != 0) model.showRefreshTooltip else showRefreshTooltip,
            if (mask and 512 != 0) model.close else close,
            if (mask and 1024 != 0) model.showRetry else showRetry,
            if (mask and 2048 != 0) model.rateLimitSeconds else rateLimitSeconds,
            if (mask and 4096 != 0) model.saveCount else saveCount,
        )
    }
}

/**
 * One transform result: the saved result image (url), where it was saved to the gallery
 * (savedUri, null until saved), its server id, and its video once generated.
 */
data class AnimeResult(
    @JvmField val url: String,
    @JvmField val savedUri: String?,
    @JvmField val imageId: String,
    @JvmField val videoUrl: String,
    @JvmField val videoPath: String,
    @JvmField val savedVideoUri: String,
)

/** The medium that a loading popup covers (the shown one). */
val AnimeResultUiModel.loadingTarget: MediaType get() = mediaType

/** The state with the server's Retry-After wait (rate limit) set. */
fun AnimeResultUiModel.copy(retryAfter: Long?) = copy(rateLimitSeconds = retryAfter)

/** The medium shown on the result screen, and the one a loading popup covers. */
enum class MediaType { IMAGE, VIDEO }

/** The request whose failure an error reports, so that retry repeats it. */
enum class RequestKind { TRANSFORM_IMAGE, GENERATE_VIDEO }
