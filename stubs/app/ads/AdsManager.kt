// Stand-in for the app's ad SDK wrapper (AdMob / ironSource interstitial and rewarded ads, which
// no registry here serves). No ad network is reached and no ad is drawn. An interstitial is only
// recorded; a rewarded ad answers whether the reward was earned, which is `rewardEarned`
// (false unless a test or the host sets it: with no ad shown, nothing is earned).
package app.ads

object AdsManager {

    @JvmStatic
    var rewardEarned = false

    /** Placements asked for, newest last (interstitial and rewarded). */
    @JvmStatic
    val shownPlacements = mutableListOf<String>()

    @JvmStatic
    @JvmOverloads
    fun showInterstitial(placement: String, isForced: Boolean = false) {
        shownPlacements += placement
    }

    suspend fun showRewardedAd(placement: String): Boolean {
        shownPlacements += placement
        return rewardEarned
    }
}
