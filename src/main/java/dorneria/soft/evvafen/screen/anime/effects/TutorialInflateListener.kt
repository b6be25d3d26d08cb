/*
 * Binds the overlay when the picker's tutorial stub inflates. It stores the binding on the
 * activity, fills the sample effect view and wires the button.
 */
package dorneria.soft.evvafen.screen.anime.effects

import android.view.View
import android.view.ViewStub
import databinding.TutorialBinding
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.data.Effect

/**
 * Binds the style picker's tutorial overlay when its stub inflates: it shows the first effect of
 * the selected category, and its button hides it for good (EffectsViewModel.onTutorialShown).
 */
class TutorialInflateListener(
    private val activity: EffectSelectionActivity,
    private val effect: Effect,
    private val kind: Int
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View) {
        val binding = TutorialBinding(inflated)
        activity.tutorialBinding = binding
        // The safe call skips this when the layout has no tutorial_effect view.
        inflated.findViewById<AnimeEffectItemView>(R.id.tutorial_effect)?.let {
            it.effect = effect
            // updateUi runs after the effect is assigned, so the item draws that effect.
            it.updateUi()
        }
        binding.nextButton?.setOnClickListener { activity.viewModel.onTutorialShown() }
    }
}
