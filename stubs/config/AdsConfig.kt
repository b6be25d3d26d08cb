// Stand-in for the ads part of the app's remote config (Firebase Remote Config is not served):
// the banner flag with its default.
package config

object AdsConfig {
    @JvmStatic
    var bannerEnabled = true

    @JvmStatic
    fun isBannerEnabled() = bannerEnabled
}
