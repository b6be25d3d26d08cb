package app.util

import android.content.SharedPreferences
import base.Prefs
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The app's preferences (base.Prefs). */
fun appPrefs(): SharedPreferences = Prefs.preferences()

fun getPrefBoolean(key: String, defaultValue: Boolean, prefs: SharedPreferences): Boolean =
    Prefs.getBoolean(key, defaultValue, prefs)

fun putPrefBoolean(key: String, value: Boolean, prefs: SharedPreferences) = Prefs.putBoolean(key, value, prefs)

/** The premium (pro) flag now and on every change. */
fun settingsFlow(): Flow<Boolean> = callbackFlow {
    val prefs = appPrefs()
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(Prefs.isPremium()) }
    trySend(Prefs.isPremium())
    prefs.registerOnSharedPreferenceChangeListener(listener)
    awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
}
