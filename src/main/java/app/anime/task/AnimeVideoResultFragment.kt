/*
 * Plays a result's video in a PlayerView page. The base class collects a flow of video paths while
 * the view is started. A new non-empty path is played, and a null or empty path stops playback.
 * The anime page's flow is the shown result's videoPath from the activity's view model.
 */
package app.anime.task

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.ui.PlayerView
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** A result screen's video page (its layout is a PlayerView): plays the video file that [videoPaths] names, stops when none. */
abstract class VideoPageFragment(layout: Int) : Fragment(layout) {

    abstract fun videoPaths(): Flow<String?>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout's root view must be a PlayerView, or the cast throws ClassCastException.
        val player = view as PlayerView
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged keeps state changes that leave the path unchanged from
                // restarting playback.
                videoPaths().distinctUntilChanged().collect { path ->
                    if (!path.isNullOrEmpty()) player.play(path) else player.stop()
                }
            }
        }
    }
}

/** The result screen's video page (tag "AnimeVideoResultFragment"): plays the shown result's video. */
class AnimeVideoResultFragment : VideoPageFragment(R.layout.fragment_anime_video) {
    /**
     * Maps each state to the shown result's videoPath, which is null when there is no result.
     */
    override fun videoPaths() = (requireActivity() as AnimeResultActivity).viewModel.uiState.map { it.current?.videoPath }
}
