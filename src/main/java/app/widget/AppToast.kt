package app.widget

import android.app.Activity
import android.widget.Toast
import app.analytics.AnalyticsEvent

enum class ToastType { INFO, WARNING }

/** What a toast shows and the events it logs. */
class ToastConfig {
    var type: ToastType = ToastType.INFO
    var message: String = ""
    var iconRes: Int = 0
    var launchEvent: AnalyticsEvent? = null
    var autoDismissEvent: AnalyticsEvent? = null
    var tapCloseEvent: AnalyticsEvent? = null
}

/** The app's toast: shows the message and logs the launch event. */
class AppToast(val config: ToastConfig) {
    companion object {
        @JvmStatic
        fun show(toast: AppToast, activity: Activity) {
            Toast.makeText(activity, toast.config.message, Toast.LENGTH_LONG).show()
            toast.config.launchEvent?.log()
        }
    }
}
