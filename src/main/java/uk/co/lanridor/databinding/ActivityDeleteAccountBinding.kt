/*
 * Binds the delete-account layout by inflating it and looking up its Compose host by id, exposing
 * the LinearLayout as the binding's root.
 */
package uk.co.lanridor.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import uk.co.lanridor.R

/** View binding of activity_delete_account: the root and the Compose host. */
class ActivityDeleteAccountBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val composeView: ComposeView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDeleteAccountBinding {
            // Inflating with no parent and attachToRoot false leaves the caller to attach the
            // root.
            val root = inflater.inflate(R.layout.activity_delete_account, null, false) as LinearLayout
            return ActivityDeleteAccountBinding(root, root.findViewById(R.id.compose_view))
        }
    }
}
