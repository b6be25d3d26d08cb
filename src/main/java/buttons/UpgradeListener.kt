/*
 * Screens implement it, so callers can open the premium plans without knowing which screen hosts
 * them.
 */
package buttons

/** A screen that can open the premium plans. */
interface UpgradeListener {
    fun openPremiumPlan()
}
