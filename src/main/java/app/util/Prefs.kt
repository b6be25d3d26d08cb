package app.util

import android.content.SharedPreferences
import base.Prefs
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The premium (pro) flag of base.Prefs now and on every change. */
fun settingsFlow(): Flow<Boolean> = callbackFlow {
    val prefs = Prefs.preferences()
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(Prefs.isPremium()) }
    trySend(Prefs.isPremium())
    prefs.registerOnSharedPreferenceChangeListener(listener)
    awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
}
