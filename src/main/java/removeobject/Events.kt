package removeobject

import app.editor.removeobject.ImageQuality
import event.UiEvent

/** Scan the image for objects (AutoAI). */
object SubmitEvent : UiEvent

/** Ask the pad for its mask and remove what is marked. */
object RequestPadEvent : UiEvent

/** Save the result at this quality. */
class SaveResultEvent(@JvmField val result: ImageQuality) : UiEvent
