package dorneria.soft.evvafen.screen.restore

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.anime.task.MediaType
import app.anime.task.SavedPopupDialog
import base.BaseActivity
import databinding.RestorationBinding
import dorneria.soft.evvafen.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import restoration.RestorationImageFragment
import restoration.RestorationUiModel
import restoration.RestorationVideoResultFragment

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
        val binding = RestorationBinding(layoutInflater.inflate(R.layout.activity_restoration, null)).also { this.binding = it }
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRetry.setOnClickListener { viewModel.restore() }
        binding.btnSave.setOnClickListener { viewModel.save() }
        binding.btnImage.setOnClickListener { viewModel.showMedia(MediaType.IMAGE) }
        binding.btnVideo.setOnClickListener { viewModel.showMedia(MediaType.VIDEO) }
        if (savedInstanceState == null) viewModel.restore()
    }

    override fun collectState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.uiState.collect { updateUi(it) } }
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
        val page = supportFragmentManager.findFragmentByTag(IMAGE_TAG) as RestorationImageFragment?
        if (page == null) {
            supportFragmentManager.beginTransaction().replace(R.id.media_container, RestorationImageFragment(), IMAGE_TAG).commitNow()
        } else {
            page.render(viewModel.uiState.value)
        }
    }

    /** What UiStateHandler kind 10 draws from the state. */
    private fun updateUi(uiModel: RestorationUiModel) {
        val binding = requireNotNull(binding)
        if (uiModel.loadingMessage != null) showLoading(getString(uiModel.loadingMessage.messageRes)) else hideLoading()
        binding.blockView.visibility = if (uiModel.message != null || uiModel.showRetry) View.VISIBLE else View.GONE
        binding.btnRetry.visibility = if (uiModel.showRetry) View.VISIBLE else View.GONE
        val messageRes = uiModel.message?.messageRes ?: 0
        if (uiModel.message != null) showErrorMessage(if (messageRes != 0) getString(messageRes) else "") else hideErrorMessage()
        if (uiModel.showSavedImage) {
            SavedPopupDialog.show(supportFragmentManager, getString(R.string.popup_saved_image_title))
            viewModel.uiState.update { it.copy(showSavedImage = false) }
        }
        val isImage = uiModel.mediaType == MediaType.IMAGE
        if (isImage) {
            showImageResult()
        } else if (supportFragmentManager.findFragmentByTag(VIDEO_TAG) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.media_container, RestorationVideoResultFragment(), VIDEO_TAG).commit()
        }
        binding.btnImage.isEnabled = !isImage
        binding.btnVideo.isEnabled = isImage
        binding.btnSave.isEnabled = uiModel.restoredImage != null
        val counter = binding.saveCounter
        if (viewModel.isLimitReached(RestorationViewModel.LIMIT_TAG)) {
            counter.counter.visibility = View.GONE
            counter.diamond.visibility = View.VISIBLE
        } else {
            counter.saveCountLayout.visibility = if (uiModel.saveCount != null) View.VISIBLE else View.GONE
            counter.counter.visibility = if (uiModel.saveCount != null) View.VISIBLE else View.GONE
            counter.counter.text = uiModel.saveCount?.toString() ?: ""
            counter.diamond.visibility = View.GONE
        }
    }

    companion object {
        const val IMAGE_TAG = "RestorationImageFragment"
        const val VIDEO_TAG = "RestorationVideoResultFragment"
    }
}
