/*
 * Registers five screen view models with Koin. Each gets the application context and three other
 * dependencies that Koin resolves by type from the app's other modules, and each owner that asks
 * gets a new instance.
 */
package dorneria.soft.evvafen.di

import dorneria.soft.evvafen.screen.profilephoto.ProfilePhotoViewModel
import dorneria.soft.evvafen.screen.restore.RestorationViewModel
import dorneria.soft.evvafen.screen.restyle.RestyleViewModel
import dorneria.soft.evvafen.screen.skywizard.SkyWizardViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import settings.SettingsViewModel

/** The view models of the restoration, restyle, settings, profile-photo and sky-wizard screens. */
val otherScreensModule = module {
    // Each get() takes its type from the constructor parameter in its position.
    viewModel { RestorationViewModel(get(), get(), androidContext(), get()) }
    viewModel { SkyWizardViewModel(get(), get(), androidContext(), get()) }
    viewModel { SettingsViewModel(get(), get(), androidContext(), get()) }
    viewModel { RestyleViewModel(get(), get(), androidContext(), get()) }
    viewModel { ProfilePhotoViewModel(get(), get(), androidContext(), get()) }
}
