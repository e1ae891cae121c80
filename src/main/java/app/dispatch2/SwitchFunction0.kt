package app.dispatch2

import androidx.fragment.app.Fragment

/**
 * A no-argument function picked by kind: 6 gives the activity of the fragment in target, the
 * owner whose store keeps a view model shared with the activity.
 */
class SwitchFunction0(val kind: Int, val target: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // 1 and 6: the fragment's activity, owner of the view model the fragment shares with it.
        1, 6 -> (target as Fragment).requireActivity()
        // 2: the photo fragment's image helper (its cache folder).
        2 -> app.ui3.ImageUtil((target as Fragment).requireContext())
        // 14: the fragment itself, owner of its own view model.
        14 -> target as Fragment
        else -> throw IllegalArgumentException("kind $kind")
    }
}
