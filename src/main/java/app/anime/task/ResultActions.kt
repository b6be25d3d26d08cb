/*
 * Routes the anime result screen's buttons and popup actions to the activity and its view model.
 * One listener class serves every button, chosen by kind. Saving is sent to the premium screen
 * once the anime limit is reached. Sharing passes the shown medium's file through a FileProvider.
 * The popup actions either check the reward-ad requirement again or close the screen.
 */
package app.anime.task

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity
import event.UiEvent
import kotlinx.coroutines.launch
import java.io.File

/**
 * The result screen's clicks: 0 retry, 1 save, 2-5 share (feed, story, message, more), 6 back,
 * 7 refresh (a new result), 8 show the image, 9 show the video.
 */
class ResultClickListener(private val activity: AnimeResultActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = activity.viewModel
        when (kind) {
            0 -> viewModel.retry()
            // At the limit the premium screen opens with source "anime_save" and its popup
            // disabled; otherwise the save runs.
            1 -> if (viewModel.isLimitReached("anime")) {
                activity.startActivity(
                    Intent().setClassName(activity, PREMIUM_PLAN_SCREEN).putExtra("source", "anime_save").putExtra("enable_popup", false)
                )
            } else {
                // Runs in the activity's lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                activity.lifecycleScope.launch { saveAnimeSettings(activity) }
            }
            in 2..5 -> share(activity)
            6 -> activity.onBackPressed()
            7 -> viewModel.transform()
            8 -> viewModel.showMedia(MediaType.IMAGE)
            else -> viewModel.showMedia(MediaType.VIDEO)
        }
    }

    private fun share(activity: AnimeResultActivity) {
        val state = activity.viewModel.uiState.value
        val current = state.current ?: return
        val video = state.mediaType == MediaType.VIDEO
        // Video mode shares the video file and image mode shares the result image.
        val file = File(if (video) current.videoPath else current.url)
        // The authority must match a FileProvider declared for this package with a ".files"
        // suffix, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".files", file)
        val send = Intent(Intent.ACTION_SEND).setType(if (video) "video/mp4" else "image/png")
            .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }
}

private const val PREMIUM_PLAN_SCREEN = "dorneria.soft.evvafen.screen.premium.PremiumPlanActivity"

/** The must-watch-ad popup: 0 watches the ad again, 1 leaves the screen. */
class RewardAdAction(private val activity: AnimeResultActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Only kind 0 re-checks the ad requirement; any other kind closes the screen.
        if (kind == 0) activity.lifecycleScope.launch { checkAdRequirement(activity) } else activity.finish()
    }
}

/** The rate-limit popup's confirm (kind 2): no transform is possible now, so the screen closes. */
class AnimeResultAction(private val activity: AnimeResultActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every kind closes the screen.
        activity.finish()
    }
}

/** Retries that the base error popup sends back to the result screen. */
object AnimeResultEvents {
    @JvmField
    val RETRY_TRANSFORM = object : UiEvent {}

    @JvmField
    val RETRY_GENERATE_VIDEO = object : UiEvent {}
}
