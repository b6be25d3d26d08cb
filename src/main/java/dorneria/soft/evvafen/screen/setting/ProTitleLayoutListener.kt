/*
 * A one-shot layout listener that asks SettingActivity to redraw its premium section after the pro
 * title has been laid out.
 */
package dorneria.soft.evvafen.screen.setting

import android.view.View

/**
 * Once the settings' pro title is laid out, its premium section is drawn again (the title's gradient needs its width).
 * The redraw is posted: inside onLayoutChange the layout is not finished yet, so drawing at once would only wait again.
 */
class ProTitleLayoutListener(private val activity: SettingActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener removes itself first, so later layouts of the title do not trigger another
        // redraw.
        view.removeOnLayoutChangeListener(this)
        view.post { activity.redrawPremiumSection() }
    }
}
