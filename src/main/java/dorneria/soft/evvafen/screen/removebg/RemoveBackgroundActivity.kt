/*
 * Sets up the remove-background screen with a Koin-backed view-model factory, the shared
 * RemoveBackgroundViewModel and the first editor fragment. The activity's viewModel and any
 * fragment that calls ViewModelProvider(activity) get the same instance from the activity's store,
 * created through this factory.
 */
package dorneria.soft.evvafen.screen.removebg

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import editor.RemoveBackgroundViewModel
import org.koin.android.ext.android.getKoin

/**
 * The remove-background tool: hosts the brush editor (RemoveBackgroundMainEditorFragment) and the
 * background editor on the image the picker left in ServiceHolder.workingFile.
 */
class RemoveBackgroundActivity : BaseActivity() {

    /** The screen's view models come from Koin, also for the fragments' ViewModelProvider(activity). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            // Koin resolves the requested class. ViewModelProvider keeps the result in the
            // activity's store, so later requests for that class reuse it.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = getKoin().get(modelClass.kotlin)
        }

    /**
     * Resolved on first use, through the factory above.
     */
    override val viewModel: RemoveBackgroundViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[RemoveBackgroundViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remove_background)
        // Only on a fresh start. After recreation the fragment manager restores the editor
        // fragment and the view model survives in its store, so start() is not run twice and no
        // second fragment is added.
        if (savedInstanceState == null) {
            viewModel.start()
            supportFragmentManager.beginTransaction()
                .add(R.id.removebg_container, RemoveBackgroundMainEditorFragment(), "RemoveBackgroundMainEditorFragment")
                .commit()
        }
    }
}
