/*
 * Coroutine body that renders the editor's bitmap and, when one is produced, starts a gallery save
 * in the view model's scope. As a SuspendLambda state machine, invoke builds a fresh copy via
 * create and starts it. Label 0 renders, and label 1 receives the rendered value after a
 * suspension.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.editor.handlers2

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import dorneria.soft.evvafen.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class EditorBitmapSaver(
    val activity: EditorActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {

    var label = 0

    /**
     * Copies the activity into a new instance bound to the given completion; the scope argument is
     * not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return EditorBitmapSaver(activity, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as EditorBitmapSaver).
                invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var value: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            value = result.getOrThrow()
        } else {
            result.getOrThrow()
            // Set before rendering so that a resume after suspension reads the bitmap from result.
            label = 1
            value = activity.renderBitmap()
            if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val bitmap = value as Bitmap?
        if (bitmap != null) {
            val viewModel = activity.viewModel
            val basePath = activity.getString(R.string.app_name)
            // A null bitmap skips the save. Otherwise GallerySaveTask runs in viewModelScope,
            // apart from this coroutine, with the app name string as basePath.
            viewModel.viewModelScope.launch(block = GallerySaveTask(viewModel, bitmap, basePath, null) as suspend CoroutineScope.() -> Unit)
        }

        return Unit
    }
}
