/*
 * After a half-second pause, tries to show the anime-transform rewarded ad. When
 * AdsManager.showRewardedAd returns false, it builds a popup that the user cannot cancel, gives
 * its confirm and cancel buttons a RewardAdAction each with codes 0 and 1, and shows it through
 * the activity's fragment manager.
 */
package app.anime.task

import app.ads.AdsManager
import dialogs.MessageDialog as PopupDialog
import kotlinx.coroutines.delay
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity

suspend fun checkAdRequirement(activity: AnimeResultActivity) {
    delay(500L)
    // Reward not earned: tell the user the ad has to be watched
    if (!AdsManager.showRewardedAd("RV_Transform_AnimeAI")) {
        val message = activity.getString(R.string.popup_error_must_watch_ad)
        val onConfirm = RewardAdAction(activity, 0)
        val onCancel = RewardAdAction(activity, 1)
        val dialog = PopupDialog()
        dialog.message = message
        dialog.title = ""
        dialog.onConfirm = onConfirm
        dialog.onCancel = onCancel
        dialog.isCancelable = false
        dialog.iconRes = R.drawable.img_complete_view_rewarded_ad
        dialog.gravity = 17
        dialog.onDismiss = null
        dialog.show(activity.supportFragmentManager, null)
    }
}
