package app.dispatch4

import androidx.fragment.app.Fragment
import app.holders.DeferredHolder
import app.ui.base.ItemClickListener
import app.util2.DelegatingAdapter
import com.ixtalia.domain.common.BaseModel
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.screen.userprofile.UserProfileActivity

/**
 * A callback of one kind on target: kind 22 marks the DeferredHolder in target as available;
 * kind 8 (a user row of a directory list, target the list's DelegatingAdapter) opens the tapped
 * user's profile.
 */
class ActionDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable, ItemClickListener {
    override fun run() {
        when (kind) {
            22 -> (target as DeferredHolder).available = true
        }
    }

    override fun onItemClick(item: BaseModel?) {
        when (kind) {
            8 -> {
                val fragment = (target as DelegatingAdapter).target as Fragment
                val user = item as UserModel
                val context = fragment.requireContext()
                context.startActivity(UserProfileActivity.createIntent(context, user.identity))
            }
        }
    }
}
