/*
 * Used with registerForActivityResult. CropActivity receives only a file path in the Intent.
 * parseResult rebuilds a snapshot from the path and crop rectangle that CropActivity returns.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import androidx.activity.result.contract.ActivityResultContract
import dorneria.soft.evvafen.screen.removebg.crop.CropActivity
import editor.EditorSnapshot
import java.io.File
import java.util.Stack
import result.decodeImage

/**
 * The crop screen: takes the editor's image, gives back a snapshot with that image and the crop
 * chosen (a fresh history, since the strokes belong to the uncropped image); null when cancelled.
 */
class ResultContract : ActivityResultContract<EditorSnapshot, Any?>() {
    override fun createIntent(context: Context, input: EditorSnapshot): Intent {
        // With no imagePath the image is written as PNG to one fixed cache file, overwritten on
        // each launch; image must then be non-null or !! throws.
        val path = input.imagePath ?: File(context.cacheDir, "removebg_crop_source.png").also { file ->
            file.outputStream().use { input.image!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
        return Intent(context, CropActivity::class.java).putExtra(CropActivity.EXTRA_IMAGE_PATH, path)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        // Any missing piece yields null, the same result as cancelling.
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        val path = intent.getStringExtra(CropActivity.EXTRA_IMAGE_PATH) ?: return null
        // Read as left, top, right, bottom in RectF's order, so the array must hold at least four
        // values.
        val rect = intent.getFloatArrayExtra(CropActivity.EXTRA_CROP_RECT) ?: return null
        return EditorSnapshot(decodeImage(path), path, RectF(rect[0], rect[1], rect[2], rect[3]), Stack(), Stack())
    }
}
