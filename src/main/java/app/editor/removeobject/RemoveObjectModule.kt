/*
 * Registers the remove-object view model with Koin. Each factory makes a fresh EditorRepository
 * and EditHistory on every get, so each view model gets its own.
 */
package app.editor.removeobject

import app.data.EditHistory
import app.data.EditorRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The remove-object screen's view model (ViewModelCreator index 3) with its own editor and history. */
val removeObjectModule = module {
    factory { EditorRepository() }
    factory { EditHistory() }
    viewModel { RemoveObjectViewModel(get(), get(), androidContext(), get(), get(), get()) }
}
