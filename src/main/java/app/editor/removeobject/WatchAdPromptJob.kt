/*
 * Shows the rewarded ad for the save placement and calls onWatched only when AdsManager reports it
 * as watched. Otherwise it shows a warning toast built from a string and an icon resource, with
 * analytics events for launch, auto dismiss and tap close. WatchAdPromptJob adapts a callback
 * returning Any? to the Unit callback and runs the prompt as a suspend block.
 */
package app.editor.removeobject

import app.ads.AdsManager
import app.analytics.AnalyticsEvent
import app.widget.AppToast
import app.widget.ToastConfig
import app.widget.ToastType
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity

suspend fun watchAdPrompt(onWatched: () -> Unit, activity: RemoveObjectActivity) {
    val watched = AdsManager.showRewardedAd("RV_Save_RemoveObjects")
    if (watched) {
        onWatched()
    } else {
        val config = ToastConfig().apply {
            type = ToastType.WARNING
            message = activity.getString(R.string.toast_not_watch_ads)
            iconRes = R.drawable.ic_warning
            launchEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
            autoDismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
            tapCloseEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
        }
        AppToast.show(AppToast(config), activity)
    }
}

/** watchAdPrompt as the block Java launches (`new WatchAdPromptJob(onWatched, activity, null)`). */
class WatchAdPromptJob(
    private val onWatched: () -> Any?,
    private val activity: RemoveObjectActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The wrapping lambda discards whatever the callback returns, so any function can be passed in
     * from Java.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = watchAdPrompt({ onWatched() }, activity)
}
