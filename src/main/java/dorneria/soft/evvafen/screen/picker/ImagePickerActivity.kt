/*
 * Runs the picker screen. It asks for storage access, then renders each ImagePickerUiModel from
 * the view model into the Epoxy grid and the empty view, and starts loading an album's images
 * whenever the selected album changes. A picked image passes through the view model on the IO
 * dispatcher before the service screen opens or the result is returned. A banner lives only
 * between onResume and onPause.
 */
package dorneria.soft.evvafen.screen.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import ads.BannerAds
import base.BaseActivity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import config.AdsConfig
import dorneria.soft.evvafen.R
import gallery.Album
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import navigation.ScreenLauncher
import nm.ImagePickerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the device's albums and images and hands the picked image to the screen of the service that
 * opened the picker (the SERVICE extra), or back to a caller that asked for a result.
 */
class ImagePickerActivity : BaseActivity() {
    @JvmField
    var binding: ImagePickerBinding? = null

    @JvmField
    var imagePickerController: ImagePickerController? = null

    /**
     * Cancelled before a new album's loading starts.
     */
    @JvmField
    var loadJob: Job? = null

    override val viewModel: ImagePickerViewModel by viewModel()
    private var bannerLayout: IronSourceBannerLayout? = null
    private val permissionHelper = ImagePermissionHelper(this)
    private var shownAlbum: Album? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ImagePickerBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.rootView)
        binding.imgBack.setOnClickListener { finish() }
        val controller = ImagePickerController(this)
        controller.spanCount = SPAN_COUNT
        imagePickerController = controller
        // The same SPAN_COUNT feeds both the controller and the grid, and the grid uses the
        // controller's span lookup, so the two agree on item widths.
        binding.rvImages.layoutManager = GridLayoutManager(this, SPAN_COUNT).apply { spanSizeLookup = controller.spanSizeLookup }
        binding.rvImages.setController(controller)
        binding.btnAllowAccess.setOnClickListener { requestAccess() }
        lifecycleScope.launch {
            // Collection runs only while the activity is started and begins again on each return
            // to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it as ImagePickerUiModel) }
            }
        }
        requestAccess()
    }

    override fun onResume() {
        super.onResume()
        // A banner for free users; the lambdas show its container once it has loaded, or hide it
        if (AdsConfig.isBannerEnabled() && !isPremiumUser) {
            // Makes a new banner on each resume, since onPause destroyed the old one.
            // removeAllViews keeps only one banner in the container, and a null banner leaves the
            // container as it was.
            val banner = BannerAds.createBanner(this, BANNER_PLACEMENT) { loaded -> launchOnMain(if (loaded) ShowAdViewLambda(this, null) else HideAdViewLambda(this, null)) }
            if (banner != null) {
                binding?.adView?.removeAllViews()
                binding?.adView?.addView(banner)
            }
            bannerLayout = banner
        } else {
            launchOnMain(HideAdViewLambda(this, null))
        }
    }

    override fun onPause() {
        super.onPause()
        // Destroys the banner on pause, so no banner outlives the visible period.
        bannerLayout?.let { IronSource.destroyBanner(it) }
        bannerLayout = null
    }

    /**
     * lifecycleScope runs on the main dispatcher and is cancelled when the activity is destroyed.
     * The cast is unchecked, so block must be a suspend CoroutineScope lambda.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launchOnMain(block: Any) = lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)

    private fun requestAccess() {
        // If access is granted, albums load under the all-images label. If it is refused, the
        // current state is rendered again so the no-permission text and button show.
        permissionHelper.requestStoragePermissions { granted: Boolean ->
            if (granted) viewModel.loadAlbums(getString(R.string.picker_all_images)) else render(viewModel.uiState.value as ImagePickerUiModel)
        }
    }

    private fun render(model: ImagePickerUiModel) {
        val binding = binding ?: return
        val permitted = permissionHelper.hasStoragePermissions()
        imagePickerController?.setUiModel(model)
        // The empty view hides only when access is granted and at least one album exists.
        binding.emptyView.visibility = if (permitted && model.allAlbums.isNotEmpty()) View.GONE else View.VISIBLE
        binding.tvEmpty.setText(if (permitted) R.string.picker_no_images else R.string.picker_no_permission)
        binding.btnAllowAccess.visibility = if (permitted) View.GONE else View.VISIBLE
        val album = model.selectedAlbum
        // Compared by equality, so repeated states with the same album do not restart loading.
        if (album != null && album != shownAlbum) {
            shownAlbum = album
            loadJob?.cancel()
            launchOnMain(LoadAlbumsLambda(this, album, null))
        }
    }

    /** Switches the images to [album]. */
    fun selectAlbum(album: Album) {
        viewModel.selectAlbum(album)
    }

    /**
     * Makes [image] the working file, then opens the service's screen with it, or returns it to a
     * caller that waits for a result.
     */
    fun onImagePicked(image: Uri) {
        lifecycleScope.launch {
            try {
                // Only IOException is caught: the toast shows and the picker stays open. Other
                // failures propagate.
                withContext(Dispatchers.IO) { viewModel.usePickedImage(image) }
            } catch (e: IOException) {
                Toast.makeText(this@ImagePickerActivity, R.string.picker_unreadable, Toast.LENGTH_SHORT).show()
                return@launch
            }
            val service = intent.getStringExtra(ScreenLauncher.EXTRA_SERVICE)
            // callingActivity is set only when this activity was started for a result. In that
            // case the URI and service go back in the result; otherwise the service's screen
            // opens. Either way the picker then finishes.
            if (callingActivity != null) {
                setResult(Activity.RESULT_OK, Intent().setData(image).putExtra(ScreenLauncher.EXTRA_SERVICE, service))
            } else {
                startActivity(ScreenLauncher.serviceIntent(this@ImagePickerActivity, service, image))
            }
            finish()
        }
    }

    private companion object {
        const val SPAN_COUNT = 3
        /**
         * The placement name passed to BannerAds.
         */
        const val BANNER_PLACEMENT = "Banner_ImagePicker"
    }
}
