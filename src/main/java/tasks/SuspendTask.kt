package tasks

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import cards.CardsHandlerAdapter
import kotlin.math.abs

/** A list's fling: the scroll slows down from the fling velocity until it stops or hits an end. */
class SuspendTask(val adapter: CardsHandlerAdapter) : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        if (abs(initialVelocity) <= 1f) {
            return initialVelocity
        }
        var velocityLeft = initialVelocity
        var lastValue = 0f
        AnimationState(0f, initialVelocity).animateDecay(exponentialDecay()) {
            val delta = value - lastValue
            val consumed = scrollBy(delta)
            lastValue = value
            velocityLeft = velocity
            // Stops once the list cannot scroll any further.
            if (abs(delta - consumed) > 0.5f) {
                cancelAnimation()
            }
        }
        return velocityLeft
    }
}
