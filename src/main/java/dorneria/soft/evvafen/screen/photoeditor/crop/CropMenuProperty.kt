/*
 * Backs a CropMenuEpoxyController property. afterChange runs on every assignment, equal value or
 * not, so each set schedules a model build.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** A property of the crop controller: every change rebuilds the models. */
class CropMenuProperty(initialValue: Any?, private val controller: CropMenuEpoxyController, private val index: Int) :
    ObservableProperty<Any?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        controller.requestModelBuild()
    }
}
