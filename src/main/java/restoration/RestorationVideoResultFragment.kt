/*
 * Feeds VideoPageFragment the activity's restoration state mapped to its video path, emitting a
 * path, possibly null, for every state update.
 */
package restoration

import app.anime.task.VideoPageFragment
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.restore.RestorationActivity
import kotlinx.coroutines.flow.map

/** The restoration screen's video page (tag "RestorationVideoResultFragment"): plays the video of the photo and its restoration. */
class RestorationVideoResultFragment : VideoPageFragment(R.layout.fragment_restoration_video) {
    override fun videoPaths() = (requireActivity() as RestorationActivity).viewModel.uiState.map { it.videoPath }
}
