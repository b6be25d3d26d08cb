/*
 * Provides two static helpers: orFalse maps null and false to false, and showManualToolHint only
 * forwards to the activity's own runManualModeCheck.
 */
package sj;

import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

/** Small helpers of the remove-object screen. */
public final class Extensions {
    private Extensions() {}

    /** Boolean? == true. */
    public static boolean orFalse(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    /** The manual tool's tooltips, once each (RemoveObjectActivity.runManualModeCheck). */
    public static void showManualToolHint(RemoveObjectActivity activity) {
        activity.runManualModeCheck();
    }
}
