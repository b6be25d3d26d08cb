/*
 * Hosts the restyle screen: it loads the style list on a fresh creation, forwards save to
 * RestyleViewModel, and lets a ViewStateCollector draw every state while the activity is started.
 * The compare button works as press-and-hold: while it is held the pad shows the original photo,
 * and on release the restyled result comes back. The premium flag is read once in onCreate, so it
 * reflects the user's status at creation.
 */
package dorneria.soft.evvafen.screen.restyle

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.bridge.ViewStateCollector
import base.BaseActivity
import base.Prefs
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.data.Effect
import kotlinx.coroutines.launch
import nm.RestyleBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Restyle (service "restyle"): pick a style, the photo comes back restyled; compare and save behind the daily limit. */
class RestyleActivity : BaseActivity() {
    override val viewModel: RestyleViewModel by viewModel()

    @JvmField
    var binding: RestyleBinding? = null

    @JvmField
    var isPremium: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPremium = Prefs.isPremium()
        val binding = RestyleBinding(layoutInflater.inflate(R.layout.activity_restyle, null)).also { this.binding = it }
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnSave.setOnClick { viewModel.save() }
        // Returning true consumes the touch, so performClick is called by hand on release to keep
        // click handling and accessibility working.
        binding.btnCompare.setOnTouchListener { v, event ->
            val state = viewModel.uiState.value
            when (event.action) {
                MotionEvent.ACTION_DOWN -> showImage(state.imagePath)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { showImage(state.resultPath); v.performClick() }
            }
            true
        }
        if (savedInstanceState == null) viewModel.loadStyles()
    }

    override fun collectState() {
        lifecycleScope.launch {
            // drawn by ViewStateCollector kind 6; a save it has counted refreshes the counter
            val render = ViewStateCollector(this@RestyleActivity, 6)
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    render.emit(state)
                    if (state.savedOutput != null) viewModel.refreshCounter()
                }
            }
        }
    }

    private fun showImage(path: String) {
        val pad = requireNotNull(binding).vSnapPad
        pad.setImageBitmap(BitmapFactory.decodeFile(path))
        // The tag records which path the pad is currently showing.
        pad.tag = path
    }
}
