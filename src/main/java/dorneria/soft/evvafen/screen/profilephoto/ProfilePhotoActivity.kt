/*
 * Drives the profile photo screen. On a fresh start it asks the view model for the portrait, then
 * renders each ProfilePhotoUiState as a loading indicator, a retry button, the decoded portrait
 * and the picked colour. Choices from the colour row go to pickColor. The colour controller is
 * shared both ways: its first selection goes to the view model in onCreate, and render writes the
 * picked colour back into it.
 */
package dorneria.soft.evvafen.screen.profilephoto

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.card.MaterialCardView
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.photoeditor.filter.EditorActionLambda
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Profile photo (service "profile_photo"): the picked photo cut to a portrait, shown on a card
 * whose colour is picked from the remote config's colours.
 */
class ProfilePhotoActivity : BaseActivity() {
    override val viewModel: ProfilePhotoViewModel by viewModel()

    lateinit var binding: ProfilePhotoBinding

    /** The colour row's controller, built by EditorActionLambda type 6 (the config's colours, the first one picked). */
    val colorController: ProfilePhotoColorEpoxyController by lazy { EditorActionLambda(this, 6).invoke() as ProfilePhotoColorEpoxyController }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_photo)
        // Must come after setContentView, since the binding looks up its views at once.
        binding = ProfilePhotoBinding(window.decorView)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRetry.setOnClickListener { viewModel.makePortrait() }
        // The first use of colorController, so the lazy controller is built here.
        binding.colorList.setController(colorController)
        // A colour chosen while the controller was being built is passed on, so the state and the
        // row agree from the start.
        colorController.selectedItem?.let { viewModel.pickColor(it) }
        // Runs only on a fresh start; after recreation, the view model's existing state is
        // rendered as it is.
        if (savedInstanceState == null) viewModel.makePortrait()
    }

    /** A colour of the row was clicked. */
    fun selectColor(color: String) {
        viewModel.pickColor(color)
    }

    override fun collectState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.uiState.collect { render(it) } }
        }
    }

    private fun render(state: ProfilePhotoUiState) {
        if (state.loading) showLoading(getString(R.string.profile_photo_loading)) else hideLoading()
        binding.btnRetry.visibility = if (state.failed) View.VISIBLE else View.GONE
        val path = state.portraitPath
        // The tag holds the path now shown, so each new path is decoded once rather than on every
        // state.
        if (path != null && binding.portrait.tag != path) {
            binding.portrait.setImageBitmap(BitmapFactory.decodeFile(path))
            binding.portrait.tag = path
        }
        state.picked?.let {
            colorController.selectedItem = it.item.color
            // parseColor throws IllegalArgumentException on a string it cannot read.
            binding.colorPreviewCard.setCardBackgroundColor(Color.parseColor(it.item.color))
        }
    }

    companion object {
        const val CLASS_FLAGS = 0
    }
}

/** The views of activity_profile_photo. */
class ProfilePhotoBinding(root: View) {
    /**
     * Each lookup throws NullPointerException if its id is missing from the layout.
     */
    @JvmField val colorPreviewCard: MaterialCardView = root.findViewById(R.id.colorPreviewCard)!!
    @JvmField val portrait: ImageView = root.findViewById(R.id.portrait)!!
    @JvmField val colorList: EpoxyRecyclerView = root.findViewById(R.id.colorList)!!
    @JvmField val btnBack: Button = root.findViewById(R.id.btnBack)!!
    @JvmField val btnRetry: TextView = root.findViewById(R.id.btnRetry)!!
}
