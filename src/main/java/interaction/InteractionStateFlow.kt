/*
 * Serves as one FlowCollector class whose behaviour is picked by kind, with target and extra cast
 * to the types that kind needs. Kind 0 turns interactions into ripples and state-layer alpha
 * animations, and kind 1 runs an action on each value before passing it on. Kind 2 pairs values
 * with a running index, and kind 3 turns a subscriber count into a single START command. Any other
 * kind picks an effect by id out of each EffectsUiState. If target or extra doesn't match the
 * kind, the first cast throws ClassCastException.
 */
package interaction

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch

import dorneria.soft.evvafen.screen.anime.effects.EffectsUiState

@Suppress("UNCHECKED_CAST")
class InteractionStateFlow(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : FlowCollector<Any?> {

    /**
     * The BooleanRef works as a latch: START is emitted only on the first positive count, and a
     * later count of 0 neither resets it nor emits anything.
     */
    suspend fun onSubscriptionCount(count: Int) {
        if (count > 0) {
            val started = target as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                val collector = extra as FlowCollector<SharingCommand>
                collector.emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val interaction = value as Interaction
                val instance = target as RippleInstance
                // A press adds a ripple in the scope passed as extra; Release and Cancel remove it
                // by the Press they carry.
                if (interaction is PressInteraction.Press) {
                    instance.addRipple(interaction, extra as CoroutineScope)
                } else if (interaction is PressInteraction.Release) {
                    instance.removeRipple(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    instance.removeRipple(interaction.press)
                } else {
                    val scope = extra as CoroutineScope
                    val stateLayer = instance.stateLayer
                    val isHover = interaction is HoverInteraction.Enter
                    if (isHover) {
                        // Start-type events add themselves, and Exit, Unfocus, Stop and Cancel
                        // remove the matching start event they refer to.
                        stateLayer.interactions.add(interaction)
                    } else if (interaction is HoverInteraction.Exit) {
                        stateLayer.interactions.remove(interaction.enter)
                    } else if (interaction is FocusInteraction.Focus) {
                        stateLayer.interactions.add(interaction)
                    } else if (interaction is FocusInteraction.Unfocus) {
                        stateLayer.interactions.remove(interaction.focus)
                    } else if (interaction is DragInteraction.Start) {
                        stateLayer.interactions.add(interaction)
                    } else if (interaction is DragInteraction.Stop) {
                        stateLayer.interactions.remove(interaction.start)
                    } else if (interaction is DragInteraction.Cancel) {
                        stateLayer.interactions.remove(interaction.start)
                    } else {
                        // Other interactions change nothing and start no animation.
                        return
                    }

                    // The latest interaction still in the list wins: hover and then focus gives
                    // focus, and removing focus brings hover back.
                    val newInteraction = stateLayer.interactions.lastOrNull()
                    if (stateLayer.currentInteraction != newInteraction) {
                        if (newInteraction != null) {
                            // Alpha follows the event just received: hover, focus and drag start
                            // pick their ripple alpha, and any removal event gives 0.0f.
                            val targetAlpha = if (isHover) stateLayer.rippleAlpha.value.hoveredAlpha
                                else if (interaction is FocusInteraction.Focus) stateLayer.rippleAlpha.value.focusedAlpha
                                else if (interaction is DragInteraction.Start) stateLayer.rippleAlpha.value.draggedAlpha
                                else 0.0f
                            // The enter animation is chosen by the new top interaction: focus and
                            // drag start use a 45 ms linear tween, and everything else uses the
                            // default spec.
                            val spec = if (newInteraction is HoverInteraction.Enter) RippleSpecs.defaultTweenSpec
                                else if (newInteraction is FocusInteraction.Focus) TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                else if (newInteraction is DragInteraction.Start) TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                else RippleSpecs.defaultTweenSpec
                            scope.launch(block = IncomingAlphaAnimation(stateLayer, targetAlpha, spec))
                        } else {
                            val previous = stateLayer.currentInteraction
                            // The 150 ms linear fade-out is used only when the interaction being
                            // left was a drag start.
                            val spec = if (previous is HoverInteraction.Enter || previous is FocusInteraction.Focus || previous !is DragInteraction.Start) {
                                RippleSpecs.defaultTweenSpec
                            } else {
                                TweenSpec<Float>(durationMillis = 150, easing = LinearEasing)
                            }
                            scope.launch(block = OutgoingAlphaAnimation(stateLayer, spec))
                        }
                        // This is updated right after the launch, so the next event compares
                        // against it even while the animation is still running.
                        stateLayer.currentInteraction = newInteraction
                    }
                }
            }
            1 -> {
                val collector = target as FlowCollector<Any?>
                val action = extra as suspend (Any?) -> Any?
                action(value)
                // The action runs first; if it throws, the value is never passed on.
                collector.emit(value)
            }
            2 -> {
                val collector = target as FlowCollector<IndexedValue<Any?>>
                val counter = extra as Ref.IntRef
                val index = counter.element
                // The counter grows before the check, so after Int.MAX_VALUE it wraps: an element
                // of 2147483647 emits that index, leaves the counter at -2147483648, and the next
                // value throws.
                counter.element = index + 1
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                collector.emit(IndexedValue(index, value))
            }
            // The value must be a Number; only its Int value is used.
            3 -> onSubscriptionCount((value as Number).toInt())
            else -> {
                val collector = target as FlowCollector<Any?>
                val effectId = extra as String
                val state = value as EffectsUiState
                // Emits the first effect whose id equals extra, or null when none matches, once
                // for each state received.
                collector.emit(state.effects.firstOrNull { it.id == effectId })
            }
        }
    }
}
