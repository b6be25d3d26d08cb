package app.anime.task

import app.config.RemoteConfigManager
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity

suspend fun saveAnimeSettings(activity: AnimeResultActivity) {
    // The setting is stored as false before the view model persists.
    RemoteConfigManager.saveSetting("INT_Save_AnimeAI", false)
    activity.getViewModel().persist()
}
