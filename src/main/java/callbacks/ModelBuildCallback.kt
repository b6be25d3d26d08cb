/*
 * Epoxy model-building callback: the controller passes itself in, and kind decides which models
 * are added from items. For kind 19 every item must be an Effect and owner a RestyleActivity, and
 * selected is matched through Effect's equals.
 */
package callbacks

import com.airbnb.epoxy.EpoxyController
import dorneria.soft.evvafen.data.Effect
import dorneria.soft.evvafen.screen.restyle.RestyleActivity
import dorneria.soft.evvafen.util.NamedChipModel

/** An Epoxy list's models, by kind: 19 the restyle styles, the selected one marked; a click picks a style. */
class ModelBuildCallback(private val items: List<*>, private val selected: Any?, private val owner: Any, private val kind: Int) :
    (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        when (kind) {
            19 -> items.forEach { item ->
                val style = item as Effect
                // The model id is "style_" plus styleId, so styleIds must differ between styles; a
                // click hands this exact style to the activity's view model.
                NamedChipModel("style_" + style.styleId, style.name, style == selected) { (owner as RestyleActivity).viewModel.selectStyle(style) }.addTo(controller)
            }
            else -> throw IllegalArgumentException("unknown model kind $kind")
        }
    }
}
