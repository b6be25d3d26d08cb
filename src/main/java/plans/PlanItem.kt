package plans

import billing.BillingPlan
import billing.PlanOffer
import com.android.billingclient.api.SkuDetails

/** A premium plan with the store's product details for it (plan is null for an unknown SKU). */
class PlanItem(plan: BillingPlan?, skuDetails: SkuDetails) : PlanOffer(plan, skuDetails)
