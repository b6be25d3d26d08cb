/*
 * Registers the anime screens' Koin definitions. A single ResultHolder serves the whole app, so
 * both view models get the same instance, and each screen gets a view model per owner, with the
 * other arguments resolved from other modules.
 */
package dorneria.soft.evvafen.di

import app.anime.task.AnimeResultViewModel
import dorneria.soft.evvafen.screen.anime.effects.EffectsViewModel
import evvafen.jobs.ResultHolder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The anime area: the selection shared by its two screens, and their view models. */
val animeModule = module {
    single { ResultHolder(get()) }
    viewModel { EffectsViewModel(get(), get(), androidContext(), get(), get()) }
    viewModel { AnimeResultViewModel(get(), get(), androidContext(), get(), get()) }
}
