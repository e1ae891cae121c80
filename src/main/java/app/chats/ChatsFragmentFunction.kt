/*
 * Applies values sent to the chats screen to the fragment's views, switching on kind. It handles
 * snackbar messages, list diffs for the chat items, network state for the offline label, and items
 * and counts for the pop-up pager. Any other kind opens profile editing. Each value is cast to the
 * type its kind expects, so a mismatch throws.
 */
package app.chats

import android.content.Intent
import android.view.View
import com.ixtalia.domain.common.BaseModel
import androidx.recyclerview.widget.DiffUtil
import app.cards.AdapterCallback
import app.network2.NetworkState
import app.network2.NetworkStates
import app.chat.ui.AppNavigation
import app.di4.SnackbarUtils
import uk.co.lanridor.screen.userprofile.edit.EditUserProfileActivity

class ChatsFragmentFunction(
    private val fragment: ChatsListFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val message = value as String
                SnackbarUtils.showMessage(fragment.requireContext(), message, fragment.viewBinding.root)
            }

            1 -> {
                val update = value as DiffUtil.DiffResult?
                if (update != null) {
                    // chatItems is refilled from a copy of the view model's flat list before the
                    // diff result is passed to the adapter callback. A null list leaves chatItems
                    // empty, and a null diff changes nothing.
                    val conversations = fragment.viewModel
                        .flatConversationsData
                        .d() as List<BaseModel?>?
                    val itemsCopy = conversations?.toList()

                    fragment.setContentVisible(true)
                    fragment.chatItems.clear()
                    if (itemsCopy != null) {
                        fragment.chatItems.addAll(itemsCopy)
                    }
                    val adapter = fragment.chatListAdapter
                    if (adapter != null) {
                        update.b(AdapterCallback(16, adapter))
                    }
                }
            }

            2 -> {
                val state = value as NetworkState?
                if (state == NetworkStates.CONNECTED) {
                    fragment.viewBinding.topNoNetworkLabel.visibility = View.GONE
                } else {
                    if (state != NetworkStates.DISCONNECTED) {
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.viewBinding.topNoNetworkLabel.visibility = View.VISIBLE
                }
            }

            3 -> {
                val items = value as List<*>?
                fragment.pagerAdapter.setItems(items)
            }

            4 -> {
                val count = value as Int
                // With a count of 0 both views are hidden. With 1 the pager shows but the tab
                // layout stays hidden. With 2 or more both show.
                fragment.viewBinding.popUpViewPager.visibility = if (count > 0) View.VISIBLE else View.GONE
                fragment.viewBinding.popUpTabLayout.visibility = if (count <= 1) View.GONE else View.VISIBLE
            }

            else -> {
                // The fragment gets the result for request code 1629, and the extra is set to
                // true.
                val intent = Intent(fragment.requireContext(), EditUserProfileActivity::class.java)
                intent.putExtra("extraShowMessage", true)
                AppNavigation.startFragmentForResult(fragment, intent, 1629)
            }
        }
    }
}
