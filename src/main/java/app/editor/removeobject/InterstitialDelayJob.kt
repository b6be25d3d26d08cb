package app.editor.removeobject

import app.ads.AdsManager
import kotlinx.coroutines.delay

suspend fun interstitialDelay() {
    // Waits 500 ms before forcing the interstitial on the "INT_Remove_Objects" placement.
    delay(500)
    AdsManager.showInterstitial("INT_Remove_Objects", isForced = true)
}
