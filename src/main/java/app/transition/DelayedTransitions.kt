package app.transition

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager

/** Animates the next layout change of a scene root. */
object DelayedTransitions {

    @JvmStatic
    fun beginDelayedTransition(sceneRoot: ViewGroup, transition: Transition?) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
    }
}
