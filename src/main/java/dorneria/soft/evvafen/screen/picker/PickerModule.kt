/*
 * Registers one ImageSource shared across the whole app. Builds ImagePickerViewModel with five
 * arguments, four of them resolved by type from the graph.
 */
package dorneria.soft.evvafen.screen.picker

import core.ImageSource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The image picker's definitions in the app's Koin graph. */
val pickerModule = module {
    single { ImageSource(androidContext()) }
    viewModel { ImagePickerViewModel(get(), get(), get(), androidContext(), get()) }
}
