/*
 * Hosts the crop fragment in the remove-background layout. The launching intent's extras become
 * the fragment's arguments, so the fragment reads EXTRA_IMAGE_PATH from them.
 */
package dorneria.soft.evvafen.screen.removebg.crop

import android.os.Bundle
import app.subscription.SubscriptionViewModel
import base.BaseActivity
import dorneria.soft.evvafen.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The remove-background crop screen (CropImageFragment) on the image in EXTRA_IMAGE_PATH. */
class CropActivity : BaseActivity() {
    override val viewModel: SubscriptionViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remove_background)
        // Skipped on recreation, when the fragment manager restores the fragment with its
        // arguments.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.removebg_container, CropImageFragment().apply { arguments = intent.extras }, "CropImageFragment")
                .commit()
        }
    }

    companion object {
        /**
         * Key used in both the request and the result; EXTRA_CROP_RECT carries left, top, right,
         * bottom in image pixels.
         */
        const val EXTRA_IMAGE_PATH = "image_path"
        const val EXTRA_CROP_RECT = "crop_rect"
    }
}
