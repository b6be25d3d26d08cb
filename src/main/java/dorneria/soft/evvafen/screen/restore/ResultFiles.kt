/*
 * Shared helpers for the restoration and restyle screens. They store a base64 answer as a cache
 * file whose name carries the current time in milliseconds, so repeated results get separate
 * files. They copy a file into the gallery, throwing IllegalStateException instead of returning
 * null when the gallery gives no uri. They also open the plans screen from a view model and keep
 * the per-service daily save counters that remainingSaves turns into a count left.
 */
package dorneria.soft.evvafen.screen.restore

import android.content.Context
import android.content.Intent
import android.util.Base64
import app.subscription.SubscriptionViewModel
import base.Prefs
import java.io.File
import navigation.ScreenLauncher

/** Writes a base64 image that the backend answered into the app's cache; returns the file. */
fun writeResultImage(context: Context, base64: String, name: String): File =
    File(context.cacheDir, "$name-${System.currentTimeMillis()}.png").apply { writeBytes(Base64.decode(base64, Base64.DEFAULT)) }

/** Copies an image into the gallery; returns its content uri. */
fun saveImageToGallery(context: Context, file: File): String = saveFileToGallery(context, file, "image/png")

/** Copies an image or a video ([mimeType]) into the gallery; returns its content uri. */
fun saveFileToGallery(context: Context, file: File, mimeType: String): String =
    gallery.saveToGallery(context, file.name, mimeType) { out -> file.inputStream().use { it.copyTo(out) }; true }
        ?.toString() ?: error("The gallery refused ${file.name}")

/** Opens the plans screen from the view model (a free user at a daily limit or on a premium item); [source] names the entry. */
fun SubscriptionViewModel.openPremiumPlans(source: String) =
    context.startActivity(ScreenLauncher.premiumPlanIntent(context, source, false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/** Raises a service's daily save counter (read by SubscriptionViewModel.isLimitReached). */
fun raiseSaveCounter(key: String) {
    val prefs = Prefs.preferences()
    Prefs.putInt(prefs, key, Prefs.getInt(prefs, key) + 1)
}

/** Today's saves left for a free user under [limitTag]'s daily limit, counted by [countKey]; null when no limit applies. */
fun SubscriptionViewModel.remainingSaves(limitTag: String, countKey: String): Int? {
    // Premium is checked first, so the limit config is not consulted for a premium user.
    if (Prefs.isPremium()) return null
    val limit = getDailyLimitConfig().getCounter(limitTag) ?: return null
    // Worked example: a limit of 3 with 5 stored saves gives 3 - 5 = -2, shown as 0; with 1 stored
    // save it gives 2.
    return (limit - Prefs.getInt(Prefs.preferences(), countKey)).coerceAtLeast(0)
}
