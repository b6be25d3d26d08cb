/*
 * Resolves the colour resource against the activity before setting it, then sets the icon
 * appearance through WindowCompat's insets controller. A false lightBar gives light icons.
 */
package systembar

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

object SystemBarUtils {
    /** Colours the status bar with [colorRes]; [lightBar] gives it dark icons. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, colorRes: Int, lightBar: Boolean) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightBar
    }
}
