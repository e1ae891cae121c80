package app.melvidor

import android.view.View
import app.chat.binding.FragmentVideocallBinding

/** Binds a fragment's view, by kind: 1 the video call screen. */
class ViewBindingFactory(val kind: Int) : (View) -> Any {
    override fun invoke(view: View): Any = when (kind) {
        1 -> FragmentVideocallBinding.bind(view)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
