/*
 * Reads save counts per feature from SharedPreferences, using KEYS to map each tag to its stored
 * key. It sets all the counts to 0 once the stored day string differs from the one passed in.
 */
package dorneria.soft.evvafen.data

import android.content.SharedPreferences

/**
 * Today's saves per feature tag, read from the counters the screens raise on each save. The
 * counters start again from 0 on a new day (resetIfNewDay).
 */
class SaveCounter(private val prefs: SharedPreferences) {

    /**
     * A tag not in KEYS, or a key never written, reads as 0, never null.
     */
    fun getCounter(tag: String): Int = KEYS[tag]?.let { prefs.getInt(it, 0) } ?: 0

    /** Clears the counters when the stored day is not today; returns true when it did. */
    fun resetIfNewDay(today: String): Boolean {
        // Days compare as plain strings, so any format works as long as every caller passes the
        // same one. When no day is stored yet, the counters are set to 0 as well.
        if (prefs.getString(DAY_KEY, null) == today) return false
        val edit = prefs.edit()
        KEYS.values.forEach { edit.putInt(it, 0) }
        // apply writes to disk in the background, but the new values can be read from prefs at
        // once.
        edit.putString(DAY_KEY, today).apply()
        return true
    }

    companion object {
        const val DAY_KEY = "SAVE_COUNTER_DAY"

        /** Feature tag to the counter that its screen raises on a save. */
        val KEYS = mapOf(
            "remove_object" to "SAVED_REMOVE_IMAGE_COUNT",
            "remove_background" to "SAVED_REMOVE_BG_IMAGE_COUNT",
            "restoration" to "SAVED_RESTORATION_IMAGE_COUNT",
            "anime" to "SAVED_ANIME_IMAGE_COUNT",
            "restyle" to "SAVED_RESTYLE_IMAGE_COUNT",
            "enhance_image" to "SAVED_ENHANCE_IMAGE_COUNT",
            "editor" to "SAVED_EDITOR_IMAGE_COUNT",
        )
    }
}
