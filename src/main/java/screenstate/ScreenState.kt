package screenstate

/** What a screen shows besides its own model; every part is optional. */
data class ScreenState(
    val isLoading: Boolean?,
    val message: Int?,
    val error: Any?,
    val imagePath: String?,
    val resultPath: String?,
    val savedPath: String?,
    val saveCount: Int?,
    val isPremium: Boolean?,
    val isLimitReached: Boolean?,
)
