/*
 * Inflates the disclaimer row, attaching it to parent only when asked, and wraps its TextView
 * root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import uk.co.lanridor.R
import viewbinding.ViewBinding

/** View binding of element_disclaimer_message: the disclaimer text row of a chat. */
class ElementDisclaimerMessageBinding(
    @JvmField val rootView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ElementDisclaimerMessageBinding {
            // Inflated with attach set to false so the parent supplies layout params, then added
            // by hand. When the parent is null, nothing is attached even if attachToParent is
            // true.
            val root = inflater.inflate(R.layout.element_disclaimer_message, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return ElementDisclaimerMessageBinding(root as TextView)
        }
    }
}
