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
        // 2: the photo fragment's image helper (its cache folder), Koin's (injected at construction,
        // before the fragment has a context).
        2 -> org.koin.core.context.GlobalContext.get().get<app.ui3.ImageUtil>()
        // 14: the fragment itself, owner of its own view model.
        14 -> target as Fragment
        else -> throw IllegalArgumentException("kind $kind")
    }
}
