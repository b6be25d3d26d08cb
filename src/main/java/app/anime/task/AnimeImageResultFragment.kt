/*
 * Shows one image of the anime result screen, driven by the activity's AnimeResultViewModel. Undo
 * and redo buttons call moveInHistory. The compare button swaps in the original photo while it is
 * held. Rendering of the state is done by observeAnimeState, which collects only while the view is
 * started. The binding exists only between onViewCreated and onDestroyView.
 */
package app.anime.task

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity
import kotlinx.coroutines.launch

/**
 * The result screen's image page (tag "AnimeImageResultFragment"; observeAnimeState imports it as
 * AnimeEditorHost): the shown result, press-and-hold compare with the original, and undo / redo
 * through the results.
 */
class AnimeImageResultFragment : Fragment(R.layout.fragment_anime_image) {

    /** The activity's view model. */
    val viewModelLazy: Lazy<AnimeResultViewModel> = lazy { (requireActivity() as AnimeResultActivity).viewModel }

    /**
     * Null outside the view's lifetime; onDestroyView clears it so the fragment does not hold dead
     * views.
     */
    private var binding: Binding? = null

    class Binding(root: View) {
        @JvmField val image: ImageView = root.findViewById(R.id.image)!!
        @JvmField val btnCompare: ImageButton = root.findViewById(R.id.btnCompare)!!
        @JvmField val btnUndo: ImageButton = root.findViewById(R.id.btnUndo)!!
        @JvmField val btnRedo: ImageButton = root.findViewById(R.id.btnRedo)!!
    }

    /**
     * Throws if it is called before onViewCreated or after onDestroyView.
     */
    fun requireBinding(): Binding = binding ?: error("The image page has no view")

    /** The image file at [path] (a result, or the original photo). */
    fun showImage(path: String?) {
        // A null path, or a file that cannot be decoded, gives a null bitmap and clears the image.
        requireBinding().image.setImageBitmap(path?.let { BitmapFactory.decodeFile(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = Binding(view).also { this.binding = it }
        binding.btnUndo.setOnClickListener { viewModelLazy.value.moveInHistory(-1) }
        binding.btnRedo.setOnClickListener { viewModelLazy.value.moveInHistory(1) }
        // On press the original photo is shown; on release or cancel the shown result comes back.
        binding.btnCompare.setOnTouchListener { v, event ->
            val state = viewModelLazy.value.uiState.value
            when (event.action) {
                MotionEvent.ACTION_DOWN -> showImage(state.originalUrl)
                // With no result yet, the original photo stays shown. performClick keeps click
                // accessibility working, since the listener consumes the touch.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { showImage(state.current?.url ?: state.originalUrl); v.performClick() }
            }
            // Returning true consumes every touch event, so the button gets no ordinary click.
            true
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view stops and restarts from the current state when it
            // starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { observeAnimeState(this@AnimeImageResultFragment) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
