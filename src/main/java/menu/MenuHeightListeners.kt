/*
 * Two listeners for one height animation of a menu above a spacer: the update listener resizes
 * both on every frame, and the end listener resets the spacer and then runs a callback.
 */
package menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * Moves the menu's height along the animation and gives the spacer the rest, so that
 * menu + spacer keep the height they had at the start.
 */
class MenuHeightUpdateListener(private val start: Int, private val total: Int, private val menu: View, private val space: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an animator built with integer values; values from ValueAnimator.ofFloat
        // would throw ClassCastException here.
        val height = animation.animatedValue as Int
        menu.layoutParams = menu.layoutParams.apply { this.height = height }
        // With total 600 and a frame value of 200 the spacer gets 400; values above total clamp it
        // to 0.
        space.layoutParams = space.layoutParams.apply { this.height = maxOf(total - height, 0) }
    }
}

/** At the end restores the spacer's height and runs [onEnd]. */
class MenuHeightAnimatorListener(private val onEnd: () -> Unit, private val space: View, private val spaceHeight: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        space.layoutParams = space.layoutParams.apply { height = spaceHeight }
        onEnd()
    }
}
