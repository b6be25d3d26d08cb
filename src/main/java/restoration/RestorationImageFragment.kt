/*
 * Binds the restoration image page's views and draws the activity view model's current state into
 * them as soon as the view exists.
 */
package restoration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.subscription.SliderBinding
import app.subscription.UiStateHandler
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.restore.RestorationActivity

/** The restoration screen's image page: the original and the restored image on a before/after slider. */
class RestorationImageFragment : Fragment(R.layout.fragment_restoration_image) {
    @JvmField
    var binding: SliderBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = SliderBinding.bind(view)
        // drawn by UiStateHandler kind 11; later states come through the activity's showImageResult
        UiStateHandler(this, 11).invoke((requireActivity() as RestorationActivity).viewModel.uiState.value, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be freed while the fragment lives on.
        binding = null
    }
}
