package app.anime.task

import app.ads.AdsManager
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity

suspend fun saveAnimeSettings(activity: AnimeResultActivity) {
    // The interstitial (not forced) shows before the view model persists.
    AdsManager.showInterstitial("INT_Save_AnimeAI", false)
    activity.viewModel.persist()
}
