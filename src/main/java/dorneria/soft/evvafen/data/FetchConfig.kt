package dorneria.soft.evvafen.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote-config block read by the settings screen. */
@Keep
data class FetchConfig(
    @SerializedName("enable_water_mark") val enableWaterMark: Boolean? = null,
)
