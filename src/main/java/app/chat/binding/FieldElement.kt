package app.chat.binding

import android.view.View
import viewbinding.ViewBinding

/**
 * View binding of a view with one looked-up child (the message status icon): its root and that
 * child. kind names the layout it was made for.
 */
class FieldElement(
    @JvmField val kind: Int,
    @JvmField val rootView: View,
    @JvmField val firstChild: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
