package transition

import android.content.Context
import android.transition.Transition
import android.transition.TransitionInflater

/** The move transition the onboarding steps share their confirm button and input through. */
class SharedElementTransition(private val context: Context) {

    fun create(): Transition =
        TransitionInflater.from(context).inflateTransition(android.R.transition.move)
}
