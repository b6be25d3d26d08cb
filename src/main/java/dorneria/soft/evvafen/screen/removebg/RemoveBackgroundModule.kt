/*
 * Registers the remove-background screen's view models with Koin, with each dependency resolved by
 * get().
 */
package dorneria.soft.evvafen.screen.removebg

import dorneria.soft.evvafen.screen.removebg.editbackground.EditBackgroundViewModel
import editor.RemoveBackgroundViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import result.ResultViewModel

/** The remove-background screen's view models. */
val removeBackgroundModule = module {
    viewModel { RemoveBackgroundViewModel(get(), get(), androidContext(), get()) }
    viewModel { EditBackgroundViewModel(get(), get(), androidContext(), get()) }
    // ResultViewModel needs only the application.
    viewModel { ResultViewModel(androidApplication()) }
}
