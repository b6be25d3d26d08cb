/*
 * Waits half a second, shows a rewarded ad and stores in the view model's adState whether it was
 * watched. When the ad wasn't watched, it shows a message dialog whose confirm and cancel actions
 * are both RewardDialogAction instances on the same activity, with codes 1 and 2.
 */
package enhance

import app.ads.AdsManager

import dialogs.MessageDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.enhance.EnhanceImageActivity

class RewardedAdChecker(private val activity: EnhanceImageActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the coroutine during this delay means the ad is never requested.
        delay(500L)
        val watched = AdsManager.showRewardedAd("RV_Generate_Enhance")
        activity.viewModel.adState.value = watched
        if (!watched) {
            val activity = this.activity
            val string = activity.getString(R.string.popup_error_must_watch_ad)
            val positiveAction = RewardDialogAction(activity, 1)
            val negativeAction = RewardDialogAction(activity, 2)
            val icon: Int? = R.drawable.img_complete_view_rewarded_ad
            val dialog = MessageDialog()
            dialog.title = ""
            dialog.message = string
            dialog.title = ""
            dialog.onConfirm = positiveAction
            dialog.onCancel = negativeAction
            // Back presses and outside taps can't close the dialog, so only confirm or cancel ends
            // it.
            dialog.isCancelable = false
            dialog.iconRes = icon
            dialog.gravity = 17
            dialog.onDismiss = null
            dialog.show(activity.supportFragmentManager, null)
        }
    }
}
