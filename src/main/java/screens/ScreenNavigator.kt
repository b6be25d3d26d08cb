/*
 * Opens the plans only for an EditorActivity whose view model reports the editor limit reached.
 * Any other activity, or a limit not yet reached, leaves the screen as it is.
 */
package screens

import android.app.Activity
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity

/** What opens after a save: the plans screen once the free saves of the day are used up. */
object ScreenNavigator {
    @JvmStatic
    fun open(activity: Activity) {
        if (activity is EditorActivity && activity.viewModel.isLimitReached("editor")) {
            activity.openPremiumPlan()
        }
    }
}
