/*
 * Immutable restyle screen state. Java code changes it through copyWith, which takes all nine
 * fields and a keep mask in place of Kotlin's copy.
 */
package restylestate

import dorneria.soft.evvafen.data.Effect
import model.OutputImage

/**
 * The restyle screen's state (ViewStateCollector kind 6): the picked photo, the restyled result,
 * the styles with the selected one, a save that waits to be shown, loading, saves left today.
 */
data class RestyleState(
    @JvmField val imagePath: String = "",
    @JvmField val resultPath: String = "",
    @JvmField val items: List<Effect> = emptyList(),
    @JvmField val selectedItem: Effect? = null,
    @JvmField val savedOutput: OutputImage? = null,
    @JvmField val loading: Boolean = false,
    @JvmField val failed: Boolean = false,
    @JvmField val loadingMessageRes: Int? = null,
    @JvmField val saveCounter: Int? = null,
) {
    companion object {
        /** copy(...) as Java calls it: each value whose bit in mask is set stays as it was. */
        @JvmStatic
        fun copyWith(
            state: RestyleState, imagePath: String?, resultPath: String?, items: List<Effect>?, selectedItem: Effect?,
            savedOutput: OutputImage?, loading: Boolean, failed: Boolean, loadingMessageRes: Int?, saveCounter: Int?, mask: Int,
        ): RestyleState {
            // Bit i keeps the i-th field, from imagePath at 0 to saveCounter at 8. So 511 keeps
            // everything, and 479, which lacks 32, replaces only loading.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // A replaced null imagePath or resultPath becomes an empty string, and null items an
            // empty list, matching the defaults; the other nullable fields stay null.
            return RestyleState(
                if (keep(0)) state.imagePath else imagePath ?: "",
                if (keep(1)) state.resultPath else resultPath ?: "",
                if (keep(2)) state.items else items ?: emptyList(),
                if (keep(3)) state.selectedItem else selectedItem,
                if (keep(4)) state.savedOutput else savedOutput,
                if (keep(5)) state.loading else loading,
                if (keep(6)) state.failed else failed,
                if (keep(7)) state.loadingMessageRes else loadingMessageRes,
                if (keep(8)) state.saveCounter else saveCounter,
            )
        }
    }
}
