/*
 * Shows a photo with its detected sky swapped for a sky the user picks, and writes the result to
 * the gallery. onCreate builds the binding by hand from the layout's sky-prefixed views and asks
 * the view model to start. collectState then feeds every SkyWizardState into render. render pushes
 * the photo, mask and sky into SkyWizardEditorView, rebuilds the sky chips and enables or disables
 * saving. A chip click goes to the view model's selectBackground, and the new state comes back
 * through render. save reads the editor's composite, so it writes only what render last produced.
 */
package dorneria.soft.evvafen.screen.skywizard

import dorneria.soft.evvafen.util.NamedChipModel
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.editor.handlers.SaveButtonState
import base.BaseActivity
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.customview.SaveButton
import dorneria.soft.evvafen.data.BackgroundResponse
import dorneria.soft.evvafen.screen.restore.saveImageToGallery
import kotlinx.coroutines.launch
import nm.ResultsPanelBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/** Sky wizard (service "sky_wizard"): the photo's sky is found and replaced by a chosen sky; save to the gallery. */
class SkyWizardActivity : BaseActivity() {
    override val viewModel: SkyWizardViewModel by viewModel()

    /**
     * Set in onCreate before anything reads it; reading binding or editor earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ResultsPanelBinding

    /** The editor (ResultsPanelBinding's overlayImage in this layout). */
    val editor: SkyWizardEditorView get() = binding.overlayImage as SkyWizardEditorView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sky_wizard)
        // bind must run after setContentView, because it looks its views up in the inflated
        // layout.
        binding = bind(findViewById<ConstraintLayout>(R.id.skyWizardRoot)!!)
        binding.rightImage.setOnClickListener { finish() }
        (binding.iconImage as SaveButton).setOnClick { save() }
        // A recreated activity keeps the view model's current state and does not ask for the mask
        // again.
        if (savedInstanceState == null) viewModel.start()
    }

    override fun collectState() {
        lifecycleScope.launch {
            // Collection stops while the screen is stopped and restarts when it starts again.
            // Because uiState is a StateFlow, its latest state is rendered straight away each
            // time.
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.uiState.collect { render(it) } }
        }
    }

    private fun render(state: SkyWizardState) {
        if (state.loading) showLoading(getString(R.string.sky_wizard_loading)) else hideLoading()
        // setImages runs on every state, so the composite is rebuilt whenever any field changes,
        // loading included. While image is null, the editor is left as it was.
        state.image?.let { editor.setImages(it, state.mask, state.sky) }
        binding.recyclerView.withModels {
            // The "sky_" prefix plus the sky's id gives each chip a stable Epoxy id, so a new
            // selection rebinds only the chips whose selected flag changed.
            state.backgrounds.forEach { sky -> NamedChipModel("sky_" + sky.id, sky.name, sky == state.selected) { viewModel.selectBackground(sky) }.addTo(this) }
        }
        (binding.iconImage as SaveButton).setState(if (state.sky != null && state.mask != null) SaveButtonState.ENABLE else SaveButtonState.DISABLE)
    }

    private fun save() {
        // Nothing is saved before the editor has received an image.
        val result = editor.result ?: return
        val file = File(cacheDir, "sky-${System.currentTimeMillis()}.png")
        file.outputStream().use { result.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        showSaveResult(saveImageToGallery(this, file), null, null)
    }

    private fun bind(root: ConstraintLayout) = ResultsPanelBinding(
        root, root.findViewById(R.id.skyClose)!!, root.findViewById(R.id.skyDivider)!!, root.findViewById(R.id.skyTopContainer)!!,
        root.findViewById(R.id.skyLogo)!!, root.findViewById<TextView>(R.id.skyTitle)!!, root.findViewById(R.id.skyEditor)!!,
        root.findViewById(R.id.skyBottomContainer)!!, root.findViewById<TextView>(R.id.skyLabelBrightness)!!, root.findViewById(R.id.skyUndo)!!,
        root.findViewById(R.id.skyCompare)!!, root.findViewById(R.id.skyBackgrounds)!!, root.findViewById(R.id.skySave)!!,
        root.findViewById<TextView>(R.id.skyLabelBlend)!!, root.findViewById<Slider>(R.id.skySliderOne)!!, root.findViewById<Slider>(R.id.skySliderTwo)!!,
        root.findViewById<TabLayout>(R.id.skyTabs)!!, root.findViewById<TextView>(R.id.skyLabelHint)!!, root.findViewById<Toolbar>(R.id.skyToolbar)!!,
        root.findViewById(R.id.skyMask)!!,
    )
}
