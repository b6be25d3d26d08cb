/*
 * Plays a ripple animation and then removes its press from the instance's ripples. The removal
 * sits in finally, so it still happens when the animation is cancelled or throws.
 */
package interaction

import androidx.compose.foundation.interaction.PressInteraction

import kotlinx.coroutines.CoroutineScope

class InteractionRemovalJob(
    private val animation: RippleAnimation,
    private val instance: CommonRippleInstance,
    private val press: PressInteraction.Press,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            animation.animate()
        } finally {
            instance.ripples.remove(press)
        }
    }
}
