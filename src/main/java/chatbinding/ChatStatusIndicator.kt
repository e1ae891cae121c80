package chatbinding

import android.view.View
import viewbinding.ViewBinding

/**
 * View binding of a small two-child view (the chat header line, the quote): its root and its two
 * looked-up children. kind names the layout it was made for.
 */
class ChatStatusIndicator(
    @JvmField val rootView: View,
    @JvmField val firstChild: View,
    @JvmField val secondChild: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
