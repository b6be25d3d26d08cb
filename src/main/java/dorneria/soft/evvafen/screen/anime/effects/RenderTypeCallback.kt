/*
 * Starts the result screen with a single boolean extra: true for kind 1 (video) and false for
 * every other kind, including 0.
 */
package dorneria.soft.evvafen.screen.anime.effects

import android.content.Intent
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity

/**
 * The render-type choice for an already picked photo: kind 0 opens the result screen for an image,
 * kind 1 for a video.
 */
class RenderTypeCallback(private val activity: EffectSelectionActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // The intent carries nothing but the render flag added below.
        val intent = Intent(activity, AnimeResultActivity::class.java)
        intent.putExtra(AnimeResultActivity.EXTRA_RENDER_VIDEO, kind == 1)
        activity.startActivity(intent)
    }
}
