// Stand-in for the app's banner-ad helper over the ironSource SDK (not served here). The banner is
// a grey strip marked "Ad"; it "loads" at once and tells the listener so (true = shown).
package ads

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.ironsource.mediationsdk.IronSourceBannerLayout

object BannerAds {
    @JvmStatic
    fun createBanner(activity: Activity, placement: String, onLoaded: (Boolean) -> Unit): IronSourceBannerLayout? {
        val banner = IronSourceBannerLayout(activity, placement)
        val label = TextView(activity).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            minHeight = (50 * activity.resources.displayMetrics.density).toInt()
        }
        banner.addView(label)
        banner.post { if (!banner.isDestroyed) onLoaded(true) }
        return banner
    }
}
