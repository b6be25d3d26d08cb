/* Stand-in for the ads SDK's reward value (play-services-ads is not served). */
package com.google.android.gms.ads.rewarded;

/**
 * Empty here, while the SDK's RewardItem gives the reward's amount and type.
 */
public interface RewardItem {
}
