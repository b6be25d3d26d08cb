/*
 * Maps feature tags to a number of free saves a day. getCounter returns null for a tag the map
 * does not hold.
 */
package dorneria.soft.evvafen.data

/**
 * Free saves a day per feature tag; a tag with no entry is unlimited. The values are the remote
 * config's defaults.
 */
data class DailyLimitUsageConfig(val limits: Map<String, Int> = DEFAULT_LIMITS) {

    fun getCounter(tag: String): Int? = limits[tag]

    companion object {
        val DEFAULT_LIMITS = mapOf(
            "remove_object" to 3,
            "remove_background" to 3,
            "restoration" to 3,
            "anime" to 3,
            "restyle" to 3,
            "enhance_image" to 3,
            "editor" to 3,
            "enhance_image" to 3,
        )

        /**
         * Each call builds a new instance that holds DEFAULT_LIMITS.
         */
        @JvmStatic
        fun load() = DailyLimitUsageConfig()
    }
}
