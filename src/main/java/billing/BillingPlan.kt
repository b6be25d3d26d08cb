package billing

/**
 * One premium plan the app sells: the store product id, the plan type stored as
 * SUBSCRIPTION_TYPE, and its ISO-8601 duration (null for a lifetime purchase).
 */
data class BillingPlan(
    val productId: String,
    val planType: String?,
    val duration: String?,
    val isLifetime: Boolean? = false,
)
