/*
 * Immutable snapshot of the user's subscription, which PremiumPlanViewModel builds from the first
 * owned purchase.
 */
package plans;

/**
 * The user's premium state as the plans screen shows it (EditorClickHandler kind 7 reads it).
 * The int constructor follows Kotlin's default-argument mask: a set bit keeps
 * that argument's default (bit 2 isLifetime false, bit 3 productId "").
 */
public final class SubscriptionPlanState {
    public final boolean active;
    public final String subscriptionType;
    public final boolean isLifetime;
    public final String productId;

    public SubscriptionPlanState(boolean active, String subscriptionType, boolean isLifetime, String productId) {
        this.active = active;
        this.subscriptionType = subscriptionType;
        this.isLifetime = isLifetime;
        this.productId = productId;
    }

    public SubscriptionPlanState(boolean active, String subscriptionType, boolean isLifetime, int defaults) {
        // Bit 4 forces isLifetime false, and productId is always empty here whatever the mask. For
        // example, defaults 0 with isLifetime true keeps true.
        this(active, subscriptionType, (defaults & 4) == 0 && isLifetime, "");
    }
}
