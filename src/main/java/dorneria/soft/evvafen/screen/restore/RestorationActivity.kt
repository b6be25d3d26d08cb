/*
 * Hosts the restoration screen: it wires its buttons to RestorationViewModel and, while started,
 * renders every uiState value. Restoration starts only on a fresh creation, so a recreated
 * activity keeps the view model's result instead of sending the photo again. Each state is applied
 * in order: the loading overlay, the save button, the UiStateHandler render, and finally a counter
 * refresh when a video save is shown. The image result page is a fragment placed in
 * media_container by tag.
 */
package dorneria.soft.evvafen.screen.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.anime.task.MediaType
import app.subscription.UiStateHandler
import base.BaseActivity
import databinding.RestorationBinding
import dorneria.soft.evvafen.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import restoration.RestorationImageFragment

/**
 * Photo restoration (service "restoration"): the picked photo is restored on opening; the original
 * and the result show on a before/after slider; save behind the daily limit.
 */
class RestorationActivity : BaseActivity() {
    override val viewModel: RestorationViewModel by viewModel()

    @JvmField
    var binding: RestorationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is kept in a field because collectState and the message helpers read it;
        // their requireNotNull calls depend on onCreate having run first.
        val binding = RestorationBinding(layoutInflater.inflate(R.layout.activity_restoration, null)).also { this.binding = it }
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRetry.setOnClickListener { viewModel.retry() }
        binding.btnSave.setOnClickListener { viewModel.save() }
        binding.btnImage.setOnClickListener { viewModel.showMedia(MediaType.IMAGE) }
        binding.btnVideo.setOnClickListener { viewModel.showMedia(MediaType.VIDEO) }
        if (savedInstanceState == null) viewModel.restore()
    }

    override fun collectState() {
        lifecycleScope.launch {
            // One handler is made per launch and reused for every state collected while the
            // activity is started.
            val render = UiStateHandler(this@RestorationActivity, 10)
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiModel ->
                    if (uiModel.loadingMessage != null) showLoading(getString(uiModel.loadingMessage.messageRes)) else hideLoading()
                    // Saving is enabled only once a restored image exists; save in the view model
                    // also returns early without one.
                    requireNotNull(binding).btnSave.isEnabled = uiModel.restoredImage != null
                    render.invoke(uiModel, null)
                    if (uiModel.showSavedVideo) viewModel.refreshCounter()
                }
            }
        }
    }

    fun showErrorMessage(message: String) {
        requireNotNull(binding).tvMessage.text = message
    }

    fun hideErrorMessage() {
        requireNotNull(binding).tvMessage.text = ""
    }

    /** The image page, shown in media_container. */
    fun showImageResult() {
        // commitNow adds the page synchronously, so a later call finds it by tag and only
        // re-renders it from the current state with handler kind 11.
        val page = supportFragmentManager.findFragmentByTag(IMAGE_TAG) as RestorationImageFragment?
        if (page == null) {
            supportFragmentManager.beginTransaction().replace(R.id.media_container, RestorationImageFragment(), IMAGE_TAG).commitNow()
        } else {
            UiStateHandler(page, 11).invoke(viewModel.uiState.value, null)
        }
    }

    companion object {
        const val IMAGE_TAG = "RestorationImageFragment"
    }
}
