/*
 * Connects PremiumPlanViewModel to the plans screen's plain views. bind wires the buttons once the
 * layout is inflated. The suspend invoke then collects the view model's events and state for the
 * life of its scope: it redraws through render and starts a purchase when a ProductSelected event
 * arrives. A weak set of activities stops a second start from adding a parallel collector.
 */
package plans

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.subscription.ProductSelected
import com.android.billingclient.api.BillingClient
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity
import format.PriceFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * While the plans screen is started: draws the view model's state into the screen's views, opens
 * the store's payment sheet for the product the user chose, and closes the screen (RESULT_OK)
 * once a purchase makes the user premium.
 */
class PremiumPlanCollectLambda(private val activity: PremiumPlanActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // One collector a screen: the subscription observer starts it again for a free user.
        if (!collecting.add(activity)) return
        // collect ends only by cancellation, because a state flow never completes; finally then
        // frees the activity for its next start.
        try {
            collect(scope)
        } finally {
            collecting.remove(activity)
        }
    }

    private suspend fun collect(scope: CoroutineScope) {
        val viewModel = activity.plans
        // Events are collected in a child coroutine because the state collection below never
        // returns. Both stop when the scope is cancelled.
        scope.launch {
            viewModel.eventFlow.collect { event ->
                if (event is ProductSelected) viewModel.purchase(activity, event.productId)
            }
        }
        // Captured once: a user who is already premium on arrival sees the active badge, but the
        // screen does not close.
        val wasActive = viewModel.uiState.value.subscription?.active == true
        viewModel.uiState.collect { state ->
            render(activity, state)
            // Only a change from inactive to active closes the screen. For example, a user who is
            // inactive at start and whose later purchase marks the subscription active.
            if (!wasActive && state.subscription?.active == true) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    companion object {
        /**
         * Weak keys let a destroyed activity drop out even if its entry was never removed.
         */
        private val collecting = java.util.Collections.newSetFromMap(java.util.WeakHashMap<PremiumPlanActivity, Boolean>())

        /** Wires the screen's buttons once its views exist, and draws the current state. */
        @JvmStatic
        fun bind(activity: PremiumPlanActivity, root: View) {
            val viewModel = activity.plans
            root.findViewById<Button>(R.id.btn_close)!!.setOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
            // Continue does not buy directly: buySelected emits the product, and the collector's
            // ProductSelected branch calls purchase.
            root.findViewById<Button>(R.id.btn_continue)!!.setOnClickListener { viewModel.buySelected() }
            root.findViewById<Button>(R.id.btn_restore)!!.setOnClickListener { viewModel.restore() }
            draw(activity, root, viewModel.uiState.value)
        }

        @JvmStatic
        fun render(activity: PremiumPlanActivity, state: PremiumPlanUiState) {
            // Returns without drawing while the layout is not yet attached; bind draws it once the
            // views exist.
            val root = activity.findViewById<View>(R.id.plan_list)?.rootView ?: return
            draw(activity, root, state)
        }

        private fun draw(activity: PremiumPlanActivity, root: View, state: PremiumPlanUiState) {
            val active = state.subscription?.active == true
            root.findViewById<View>(R.id.progress)!!.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            root.findViewById<View>(R.id.tv_active)!!.visibility = if (active) View.VISIBLE else View.GONE
            root.findViewById<TextView>(R.id.tv_message)!!.apply {
                text = state.message
                visibility = if (state.message.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // Continue is usable only by a free user who has chosen a plan.
            root.findViewById<Button>(R.id.btn_continue)!!.isEnabled = !active && state.selectedPlan != null
            val list = root.findViewById<LinearLayout>(R.id.plan_list)!!
            // Rows are rebuilt from scratch for every state, so the highlight follows selectedPlan
            // without per-row bookkeeping.
            list.removeAllViews()
            state.plans.forEach { plan -> list.addView(planRow(activity, list, plan, plan == state.selectedPlan)) }
        }

        private fun planRow(activity: PremiumPlanActivity, parent: LinearLayout, plan: PlanItem, selected: Boolean): View {
            val row = LayoutInflater.from(activity).inflate(R.layout.item_premium_plan, parent, false)
            val details = plan.skuDetails
            // A one-time (INAPP) product shows a bare price and the one-time subtitle instead of
            // per-period pricing.
            val oneTime = details.type == BillingClient.SkuType.INAPP
            val period = PriceFormat.periodName(details.subscriptionPeriod, activity.resources)
            row.findViewById<TextView>(R.id.tv_plan_title)!!.text =
                if (plan.plan?.isLifetime == true) activity.getString(R.string.premium_plan_lifetime) else details.title
            // For price "$9.99" and period "month" the text reads "$9.99 / month". An empty period
            // leaves just the price.
            row.findViewById<TextView>(R.id.tv_plan_price)!!.text = if (oneTime || period.isEmpty()) details.price else "${details.price} / $period"
            row.findViewById<TextView>(R.id.tv_plan_subtitle)!!.text =
                if (oneTime) activity.getString(R.string.premium_plan_one_time)
                else PriceFormat.monthlyPrice(details.subscriptionPeriod, details.priceCurrencyCode, details.priceAmountMicros)
                    ?.let { activity.getString(R.string.premium_plan_subtitle_monthly_price, it) }.orEmpty()
            row.setBackgroundResource(if (selected) R.color.premium_plan_selected else R.color.premium_plan_unselected)
            row.isSelected = selected
            // A click only updates the selection; the redraw comes from the state collector.
            row.setOnClickListener { activity.plans.choosePlan(plan) }
            return row
        }
    }
}

private val PremiumPlanActivity.plans: PremiumPlanViewModel get() = viewModel as PremiumPlanViewModel
