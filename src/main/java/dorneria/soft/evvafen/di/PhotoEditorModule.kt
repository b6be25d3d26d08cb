/*
 * Registers the photo editor's Koin definitions: one ImageRepository for the app and an
 * EditorViewModel built from resolved dependencies. The FilterViewModel gets a new FileUtils of
 * its own each time instead of one from Koin.
 */
package dorneria.soft.evvafen.di

import app.editor.handlers2.EditorViewModel
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.ImageRepository
import utils.FileUtils

/** The photo editor's view models. */
val photoEditorModule = module {
    single { ImageRepository(androidContext()) }
    viewModel { EditorViewModel(get(), get(), androidContext(), get(), get()) }
    viewModel { FilterViewModel(androidContext(), FileUtils(androidContext())) }
}
