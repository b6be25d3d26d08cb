/*
 * Declares the data classes that Gson fills from the backend's JSON answers, one for each kind of
 * request, with nested classes for repeated items such as output images, edited images and sticker
 * categories. @Keep keeps the class and field names through shrinking, which Gson needs because it
 * matches JSON keys by field name.
 */
package dorneria.soft.evvafen.network.model

import androidx.annotation.Keep

// Gson models of the backend's answers (ApiService). Gson fills the fields without calling a
// constructor, so every field is nullable or has a type Gson always writes.

/** One detected object: its box (left, top, right, bottom) and its mask. */
@Keep
data class DetectObjectModel(
    val id: Int,
    val box: FloatArray,
    val requiredMaskId: String?,
    val mask: String?,
    var maskImageBase64: String? = null,
)

@Keep
data class ScanObjectResponse(
    val sessionId: String?,
    val objects: List<DetectObjectModel>,
    val suggestObjectIds: List<Int>?,
)

@Keep
data class TextDetectionResponse(val sessionId: String?, val mask: String?, val havingText: Boolean?)

@Keep
data class EraseObjectResponse(val sessionId: String?, val resultSessionId: String?, val editedImage: EditedImage?) {
    @Keep
    data class EditedImage(val image: String?, val mask: String?, val imageId: String?)
}

@Keep
data class AnimeResponse(val imageId: String?, val outputImages: List<OutputImage>?) {
    @Keep
    data class OutputImage(val image: String?, val imageId: String?)
}

@Keep
data class AnimeVideoResponse(val videoUrl: String?)

/**
 * Like DetectObjectModel, this class has a FloatArray box, so the generated equals and hashCode
 * compare the array by identity, not by its contents.
 */
@Keep
data class AdditionFaceResponse(val faceId: Int?, val box: FloatArray?)

@Keep
data class EnhanceImageResponse(val imageUrl: String?, val faces: List<AdditionFaceResponse>?)

@Keep
data class RemoveBackgroundResponse(val image: String?)

@Keep
data class RestyleImageResponse(val image: String?)

/** The restored image, and the server's ids of the photo and of the restored image (for their video). */
@Keep
data class RestorationResponse(val image: String?, val imageId: String? = null, val outputImageId: String? = null)

@Keep
data class SkyMaskResponse(val mask: String?)

@Keep
data class PassportMakerResponse(val image: String?)

/** The sticker catalogue: categories, each with its stickers (image url and file name). */
@Keep
data class EditorSticker(val categories: List<Category>?) {
    /**
     * Categories and their items are nullable at every level, so a caller must handle null lists
     * at each step.
     */
    @Keep
    data class Category(val name: String?, val thumbnail: String?, val stickers: List<Item>?)

    @Keep
    data class Item(val url: String?, val fileName: String?)
}
