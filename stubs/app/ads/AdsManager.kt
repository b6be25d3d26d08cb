// Stand-in for the app's ad SDK wrapper (AdMob / ironSource interstitial and rewarded ads, which
// no registry here serves). No ad network is reached and no ad is drawn. An interstitial is only
// recorded; a rewarded ad answers whether the reward was earned, which is `rewardEarned`
// (true: the stand-in's ad counts as watched; a test sets it false for the "must watch" path).
package app.ads

object AdsManager {

    @JvmStatic
    var rewardEarned = true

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
