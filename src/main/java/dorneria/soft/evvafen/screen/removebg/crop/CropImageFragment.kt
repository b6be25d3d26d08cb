/*
 * Shows the image at EXTRA_IMAGE_PATH in a CropView and returns the chosen frame to the caller as
 * the activity result. Apply sets RESULT_OK with the same path and the frame as a four-float
 * array. Cancel finishes without setting a result, so the caller sees the default cancelled
 * result.
 */
package dorneria.soft.evvafen.screen.removebg.crop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dorneria.soft.evvafen.R
import result.decodeImage

/** Picks the part of the image to keep: Apply hands the crop back to the editor, Cancel leaves it. */
class CropImageFragment : Fragment() {
    var cropView: CropView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_crop_image, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val path = requireArguments().getString(CropActivity.EXTRA_IMAGE_PATH)
        val crop = view.findViewById<CropView>(R.id.crop_view)!!
        cropView = crop
        // When the path is missing or decodeImage gives null, the view has no image and cropRect
        // stays all zero, so Apply then returns 0, 0, 0, 0.
        path?.let { decodeImage(it) }?.let { crop.setImage(it) }
        view.findViewById<View>(R.id.crop_cancel)!!.setOnClickListener { requireActivity().finish() }
        view.findViewById<View>(R.id.crop_apply)!!.setOnClickListener {
            val rect = crop.cropRect
            // The rect is in image pixels; a 300x300 crop from (100, 50) is sent as 100, 50, 400,
            // 350.
            requireActivity().setResult(
                Activity.RESULT_OK,
                Intent().putExtra(CropActivity.EXTRA_IMAGE_PATH, path)
                    .putExtra(CropActivity.EXTRA_CROP_RECT, floatArrayOf(rect.left, rect.top, rect.right, rect.bottom))
            )
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment holds no destroyed view between view lifecycles.
        cropView = null
    }
}
