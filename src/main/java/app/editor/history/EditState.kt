package app.editor.history

/** One applied removal: the result image (base64), its mask, the server's ids and what was removed. */
data class EditState(
    val image: String?,
    val mask: String?,
    val sessionId: String,
    val resultSessionId: String?,
    val imageId: String?,
    val selectedObjects: List<Int>,
    val hasResult: Boolean,
    val wasBrushRemove: Boolean,
    val wasMagicRemove: Boolean,
)
