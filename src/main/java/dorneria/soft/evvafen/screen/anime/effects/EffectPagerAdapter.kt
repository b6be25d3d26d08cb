/*
 * Feeds the effects pager one fragment per category name, with the list fixed when the adapter is
 * made.
 */
package dorneria.soft.evvafen.screen.anime.effects

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** One EffectsFragment page per category, in the strip's order. */
class EffectPagerAdapter(activity: EffectSelectionActivity, private val names: List<String>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = names.size

    /**
     * The name travels in the arguments bundle, so a fragment recreated from saved state still
     * knows its category.
     */
    override fun createFragment(position: Int): Fragment =
        EffectsFragment().apply { arguments = bundleOf(ARG_CATEGORY_NAME to names[position]) }

    companion object {
        const val ARG_CATEGORY_NAME = "category_name"
    }
}
