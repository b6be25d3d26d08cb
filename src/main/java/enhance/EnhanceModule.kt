/*
 * A Koin module that builds the enhance view model from injected dependencies, the app context,
 * and a new coil ImageLoader for each instance.
 */
package enhance

import coil.ImageLoader
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The enhance screen's view model (ViewModelCreator index 4); coil fetches the enhanced image. */
val enhanceModule = module {
    viewModel { EnhanceViewModel(get(), get(), androidContext(), get(), ImageLoader(androidContext())) }
}
