/*
 * Builds a fixed list of three plans: a weekly and a yearly subscription with ISO 8601 periods,
 * and a lifetime plan with no period.
 */
package dorneria.soft.evvafen.repository

import billing.BillingPlan

/** The premium plans on offer, in the order the plans screen lists them. */
class PlanStore {
    fun premiumPlans(): List<BillingPlan>? = listOf(
        BillingPlan("premium_weekly", "weekly", "P1W"),
        BillingPlan("premium_yearly", "yearly", "P1Y"),
        BillingPlan("premium_lifetime", "lifetime", null, isLifetime = true),
    )

    /**
     * Matches on productId; a null or unknown id gives null.
     */
    fun plan(productId: String?): BillingPlan? = premiumPlans()?.find { it.productId == productId }
}
