/*
 * Gson shapes of the styles feed: named categories, each holding its Effect entries; a missing
 * list arrives as null.
 */
package dorneria.soft.evvafen.data

import com.google.gson.annotations.SerializedName

/** The styles feed: effects grouped by category. */
data class RestyleEffectsResponse(
    @SerializedName("categories") val categories: List<EffectCategory>?
)

data class EffectCategory(
    @SerializedName("name") val name: String?,
    @SerializedName("effects") val effects: List<Effect>?
)
