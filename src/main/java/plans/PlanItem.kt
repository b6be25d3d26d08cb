package plans

import billing.BillingPlan
import com.android.billingclient.api.SkuDetails

/** A premium plan with the store's product details for it (plan is null for an unknown SKU). */
data class PlanItem(val plan: BillingPlan?, val skuDetails: SkuDetails)
