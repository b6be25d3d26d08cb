/*
 * Wraps an event name and its params so the event can be built now and sent to Firebase Analytics
 * later with log().
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** An analytics event sent later (a toast's launch, auto-dismiss and tap-close events). */
class AnalyticsEvent(val name: String, val params: Bundle = Bundle()) {
    fun log() {
        // Sends the event each time log() is called; the same params bundle is reused on every
        // call.
        Firebase.analytics.logEvent(name, params)
    }
}
