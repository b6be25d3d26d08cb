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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The result screen's video page (tag "AnimeVideoResultFragment"): plays the shown result's video. */
class AnimeVideoResultFragment : Fragment(R.layout.fragment_anime_video) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val player = view as PlayerView
        val viewModel = (requireActivity() as AnimeResultActivity).viewModel
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.current?.videoPath.orEmpty() }.distinctUntilChanged().collect { path ->
                    if (path.isNotEmpty()) player.play(path) else player.stop()
                }
            }
        }
    }
}
