/*
 * Coroutine body run on a tool switch: it picks the image URI for the new tool and applies the
 * resulting EditorState. A reload, or a switch between two tools that both keep editor state,
 * reuses the current URI. Any other switch exports the edited image first, suspending if needed
 * and resuming at label 1. Crop states then go to applyCropState and all others to applyState.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.editor.handlers2

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity
import dorneria.soft.evvafen.screen.photoeditor.EditorState
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool
import tools.EditorToolGroups
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

class EditorStateLoader(
    val isReload: Boolean,
    val activity: EditorActivity,
    val oldTool: EditorTool,
    val newTool: EditorTool,
    completion: Continuation<Any?>?) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return EditorStateLoader(isReload, activity, oldTool, newTool, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as EditorStateLoader).
                invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var value: Any? = null
        // The run block yields the URI, while the early returns of COROUTINE_SUSPENDED leave
        // invokeSuspend entirely.
        val uri: Uri = run loaded@{
            if (label != 0) {
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                value = result.getOrThrow()
            } else {
                result.getOrThrow()
                if (isReload) {
                    return@loaded activity.viewModel.currentUri()
                }
                if (EditorToolGroups.keepsEditorState(oldTool) && EditorToolGroups.keepsEditorState(newTool)) {
                    return@loaded activity.viewModel.currentUri()
                }
                label = 1
                // Label is already 1 here, so when the export suspends, the resumed call takes the
                // branch above with the exported URI in result.
                value = activity::exportEditedImage.startCoroutineUninterceptedOrReturn(this as Continuation<Uri?>)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Falls back to the current image when nothing was exported
            val exportedUri = value as Uri?
            activity.hideProgress()
            exportedUri ?: activity.viewModel.currentUri()
        }

        // Tool state carries over only when both tools keep editor state. Otherwise the new state
        // starts with null, for example on a reload between tools that don't keep state.
        val toolState = if (EditorToolGroups.keepsEditorState(oldTool) && EditorToolGroups.keepsEditorState(newTool)) activity.viewModel.currentToolState() else null
        val viewModel = activity.viewModel
        val state = EditorState(newTool, uri, toolState)
        // Crop is updated through its own path, and every other tool through applyState.
        if (state.tool != EditorTool.CROP) {
            viewModel.applyState(state, true)
        } else {
            viewModel.applyCropState(state, true)
        }
        return Unit
    }
}
