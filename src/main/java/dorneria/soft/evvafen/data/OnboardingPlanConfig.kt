package dorneria.soft.evvafen.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote-config block for the plan screen's free-trial toggle. */
@Keep
data class OnboardingPlanConfig(
    @SerializedName("show_toggle") val showToggle: Boolean? = null,
    @SerializedName("switch_on") val switchOn: Boolean? = null,
)
