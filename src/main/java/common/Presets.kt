/*
 * One shared default that cannot be reassigned; @JvmField lets Java read Presets.enhance as a
 * plain static field.
 */
package common

import config.EnhanceMode

object Presets {
    @JvmField val enhance: EnhanceMode = EnhanceMode.ENHANCE
}
