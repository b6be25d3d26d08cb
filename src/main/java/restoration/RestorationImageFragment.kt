package restoration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.subscription.SliderBinding
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.restore.RestorationActivity

/** The restoration screen's image page: the original and the restored image on a before/after slider. */
class RestorationImageFragment : Fragment(R.layout.fragment_restoration_image) {
    @JvmField
    var binding: SliderBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = SliderBinding.bind(view)
        (requireActivity() as RestorationActivity).viewModel.uiState.value.let { render(it) }
    }

    /** Kind 11 of UiStateHandler: an image that is set replaces the slider's, a null one keeps it. */
    fun render(uiModel: RestorationUiModel) {
        uiModel.beforeImage?.let { requireNotNull(binding).slider.setBeforeImage(it) }
        uiModel.afterImage?.let { requireNotNull(binding).slider.setAfterImage(it, true) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
