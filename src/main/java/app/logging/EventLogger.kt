/*
 * Sends Firebase Analytics events built from a fresh params() bundle plus extra, whose keys
 * overwrite shared ones.
 */
package app.logging

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Logs a screen's events with the parameters they all carry (session and image ids). */
class EventLogger(private val params: () -> Bundle) {
    fun log(name: String, extra: Bundle = Bundle()) {
        val bundle = params()
        bundle.putAll(extra)
        Firebase.analytics.logEvent(name, bundle)
    }
}
