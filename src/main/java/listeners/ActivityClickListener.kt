/*
 * Dispatches a click by a kind code fixed at construction; the activity is cast only when clicked,
 * so a wrong kind or activity type throws at click time.
 */
package listeners

import android.view.View
import dorneria.soft.evvafen.screen.setting.SettingActivity

/** Clicks on a screen's views, by kind: 7 the settings' plan row and 8 its unlock banner, both open the plans. */
class ActivityClickListener(private val activity: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            7, 8 -> (activity as SettingActivity).openPlans()
            else -> throw IllegalArgumentException("unknown click kind $kind")
        }
    }
}
