/*
 * Stand-in for Compose material-ripple's ripple internals (RippleIndicationInstance,
 * CommonRippleIndicationInstance, StateLayer, RippleAnimation, the state-layer tween spec and the
 * alpha-animation blocks). The served material-ripple 1.6.0 keeps the members that
 * interaction/InteractionStateFlow.kt and InteractionRemovalJob.kt read private, so these classes hold them.
 */
package interaction

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The hover/focus/drag highlight: its alpha follows the latest interaction still active. */
class StateLayer(val rippleAlpha: State<RippleAlpha>) {
    val animatedAlpha = Animatable(0f)
    val interactions: MutableList<Interaction> = mutableListOf()
    var currentInteraction: Interaction? = null
}

abstract class RippleInstance(rippleAlpha: State<RippleAlpha>) {
    val stateLayer = StateLayer(rippleAlpha)

    abstract fun addRipple(interaction: PressInteraction.Press, scope: CoroutineScope)

    abstract fun removeRipple(interaction: PressInteraction.Press)
}

/** One ripple a press; a new press finishes the earlier ones, a release finishes its own. */
class CommonRippleInstance(rippleAlpha: State<RippleAlpha>) : RippleInstance(rippleAlpha) {
    val ripples = mutableStateMapOf<PressInteraction.Press, RippleAnimation>()

    override fun addRipple(interaction: PressInteraction.Press, scope: CoroutineScope) {
        ripples.values.forEach { it.finish() }
        val animation = RippleAnimation()
        ripples[interaction] = animation
        scope.launch(block = InteractionRemovalJob(animation, this, interaction))
    }

    override fun removeRipple(interaction: PressInteraction.Press) {
        ripples[interaction]?.finish()
    }
}

/** A press's ripple: fades in, waits for finish(), then fades out. */
class RippleAnimation {
    val animatedAlpha = Animatable(0f)
    private val finished = CompletableDeferred<Unit>()

    suspend fun animate() {
        // Only alpha animates here. Material-ripple's RippleAnimation also grows the ripple's
        // radius and moves its origin toward the centre during the fade-in, so nothing here has a
        // size or position to draw.
        animatedAlpha.animateTo(1f, TweenSpec(durationMillis = 75, easing = LinearEasing))
        finished.await()
        animatedAlpha.animateTo(0f, TweenSpec(durationMillis = 150, easing = LinearEasing))
    }

    fun finish() {
        finished.complete(Unit)
    }
}

object RippleSpecs {
    val defaultTweenSpec = TweenSpec<Float>(durationMillis = 15, easing = LinearEasing)
}

class IncomingAlphaAnimation(
    private val stateLayer: StateLayer,
    private val targetAlpha: Float,
    private val spec: AnimationSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stateLayer.animatedAlpha.animateTo(targetAlpha, spec)
    }
}

class OutgoingAlphaAnimation(
    private val stateLayer: StateLayer,
    private val spec: AnimationSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stateLayer.animatedAlpha.animateTo(0f, spec)
    }
}
