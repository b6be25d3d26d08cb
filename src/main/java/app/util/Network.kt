package app.util

import android.content.Context
import android.net.ConnectivityManager

/** True when the device has a connected network (no manager counts as online). */
fun isOnline(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected ?: false
}
