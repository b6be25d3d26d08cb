// Stand-in for the ironSource mediation SDK's banner calls (the SDK is not served here).
package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.FrameLayout

/** The banner view: a plain container; see ads.BannerAds for what it shows. */
class IronSourceBannerLayout(activity: Activity, val placement: String) : FrameLayout(activity) {
    var isDestroyed = false
        internal set
}

object IronSource {
    @JvmStatic
    fun destroyBanner(banner: IronSourceBannerLayout) {
        banner.isDestroyed = true
        banner.removeAllViews()
    }
}
