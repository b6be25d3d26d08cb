/*
 * Applies the crop. The shown image is captured with its crop, rotation and flip, saved to a file,
 * and passed to the view model's crop as a file URI. The view model, the photo view and the crop
 * menu must all be ready.
 */
package app.editor.handlers2

import android.net.Uri
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Applies the crop: captures the shown image with its crop, rotation and flip, saves it and makes
 * it the new image (a new history step); the editor leaves crop mode.
 */
class CropApplyTask(private val activity: EditorActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        // With no source bitmap, a failed capture or a failed save, the task stops and nothing
        // changes.
        val source = viewModel.sourceBitmap ?: return
        val cropped = activity.getPhotoEditorView().capture(EditorTool.CROP, source) ?: return
        val path = viewModel.imageSaver.saveBitmap(cropped) ?: return
        // The selected crop ratio is reset only after a successful save, before the new image is
        // applied.
        activity.getEditorToolMenu().menuCrop.resetSelectedRatio()
        viewModel.crop(Uri.fromFile(File(path)))
    }
}
