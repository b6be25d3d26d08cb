package dorneria.soft.evvafen.data

import com.google.gson.annotations.SerializedName

/** One anime style of the styles feed (https://cdn.example/imagen/styles.json). */
data class Effect(
    @SerializedName("name") val name: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("is_premium") val isPremium: Boolean,
    @SerializedName("style_id") val styleId: String?,
    @SerializedName("id") val id: String? = null
)
