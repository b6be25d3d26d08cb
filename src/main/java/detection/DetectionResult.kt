package detection

import dorneria.soft.evvafen.network.model.DetectObjectModel

/** What a detection job found: objects and suggestions (scan) or a mask (text, wire). */
data class DetectionResult(
    val sessionId: String?,
    val objects: List<DetectObjectModel>,
    val suggestedObjectIds: List<Int>,
    val mask: String?,
    val found: Boolean,
)
