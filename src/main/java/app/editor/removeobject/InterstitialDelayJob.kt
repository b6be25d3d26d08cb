/*
 * Waits 500 ms, then asks AdsManager to show the remove-objects interstitial with isForced set;
 * InterstitialDelayJob runs this as a suspend block.
 */
package app.editor.removeobject

import app.ads.AdsManager
import kotlinx.coroutines.delay

suspend fun interstitialDelay() {
    // If the launching scope is cancelled during this wait, delay throws and no ad is requested.
    delay(500)
    AdsManager.showInterstitial("INT_Remove_Objects", isForced = true)
}

/** interstitialDelay as the block Java launches (`new InterstitialDelayJob(null)`). */
class InterstitialDelayJob(
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = interstitialDelay()
}
