package app.dispatch2

import androidx.fragment.app.Fragment

/**
 * A no-argument function picked by kind: 6 gives the activity of the fragment in target, the
 * owner whose store keeps a view model shared with the activity.
 */
class SwitchFunction0(val kind: Int, val target: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        6 -> (target as Fragment).requireActivity()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
