/*
 * Observes live data for the pagers list screen and updates the PagersFragment from each Resource
 * state, with messageRequestCode choosing how the value is read. Code 0 treats it as the
 * conversation list: it sets the claim hint and query from the first on-call pager, then rebuilds
 * the fragment's items with headers, rows, a hint and an archive entry before submitting them. Any
 * other code treats it as an unassign result and refreshes the view model on success. Both paths
 * hide the list on error and show either a no-network label or a snackbar.
 */
package app.pager.ui

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.ixtalia.core.presentation.Resource
import com.ixtalia.pagers.view.list.PagerInboundConversationsUIM
import com.ixtalia.pagers.view.list.PagerOutboundConversationsUIM
import com.ixtalia.pagers.view.model.ui.PagerConversationsUIM
import numbers.orZero
import app.home.conversations.ArchiveHistoryUIM
import app.home.conversations.PagerHeaderUIM
import app.home.conversations.PagerHintUIM
import status.ResourceError
import status.ResourceLoading
import status.ResourceSuccess
import uk.co.lanridor.R

class PagerListObserver(private val pagers: PagersFragment, private val messageRequestCode: Int): Observer<Any>{
    override fun onChanged(data: Any) {
        when(messageRequestCode) {
          0 -> {
            // Only the Resource type is checked at runtime. The type argument is not checked, so a
            // mismatched payload fails later, where its fields are read.
            data as Resource<PagerConversationsUIM>
            when(data.state) {
              is ResourceLoading -> pagers.showNoNetwork()
              is ResourceSuccess -> {
                val items = pagers.items
                val myHolderTitle = data.data?.onCallPager?.firstOrNull()
                // With no on-call pager, the query is cleared and the claim prompt is shown.
                // Otherwise the hint is hidden and the pager's title and query are used.
                if(myHolderTitle == null){
                  pagers.query = ""
                  with(pagers.viewBinding) {
                    claimHintTV.text = pagers.resources.getString(R.string.claim_pager)
                    claimHint.visibility = View.VISIBLE
                  }
                }
                else {
                  with(pagers.viewBinding) {
                    claimHint.visibility = View.GONE
                    claimHintTV.text = myHolderTitle.title
                  }
                  pagers.query = myHolderTitle.query
                }
                // items is the fragment's own list, reused across updates. It is cleared and
                // refilled in place here and handed to submitList at the end.
                pagers.adapter?.notifyDataSetChanged()
                items.clear()
                val inboundConversations = data.data?.inboundConversationsUIM
                // The inbound header is added only when at least one inbound conversation exists,
                // while the outbound header is always added.
                if (!inboundConversations.isNullOrEmpty()) items.add(PagerHeaderUIM(
                  R.string.pager_inbound_header,
                  false
                ))
                // Each row flattens the requestor's fields and takes the first on-call user's id,
                // or zero when there is none.
                inboundConversations?.forEach {
                  items.add(
                    PagerInboundConversationsUIM(it.uuid, it.mimId, it.pagerUUID, it.subject, it.createdAt, it.requestor.id, it.unreadCount, it.requestor.firstName, it.requestor.lastName, it.requestor.role.value, it.onCallUsers.firstOrNull()?.id.orZero())
                  )
                }
                items.add(PagerHeaderUIM(R.string.pager_outbound_header, true))
                // A null or empty outbound list is replaced by one hint row. For example, 2
                // inbound and 0 outbound conversations give 6 items: header, 2 rows, header, hint,
                // archive.
                if (data.data?.outboundConversationsUIM.isNullOrEmpty()) {
                  items.add(PagerHintUIM())
                } else {
                  data.data?.outboundConversationsUIM?.forEach {
                    items.add(PagerOutboundConversationsUIM(it.uuid, it.mimId, it.pagerUUID, it.subject, it.createdAt, it.requestor.id, it.unreadCount, it.requestor.firstName, it.requestor.lastName, it.requestor.role.value, it.onCallUsers.firstOrNull()?.id.orZero()))
                  }
                }
                items.add(ArchiveHistoryUIM())
                pagers.hideProgress()
                pagers.viewBinding.recyclerView.visibility = View.VISIBLE
                pagers.adapter?.submitList(items)
              }
              is ResourceError -> {
                val errorMessage = data.message
                with(pagers) {
                    // Only this list path cancels the refresh debouncer on error; the unassign
                    // path below does not.
                    pagers.refreshDebouncer.cancel()
                    val binding = viewBinding
                    hideProgress()
                    binding.recyclerView.visibility = View.GONE
                    // Only the exact message connection_error shows the no-network label; any
                    // other error message gets the generic snackbar.
                    if(errorMessage == "connection_error") viewBinding.topNoNetworkLabel.visibility = View.VISIBLE
                    else Snackbar.make(viewBinding.root, getString(R.string.pager_generic_error), Snackbar.LENGTH_LONG).show()
                }
              }
            }
          }
          else -> {
            // The payload is never read on this path, so any Resource type is accepted.
            data as Resource<*>
            when(data.state) {
              is ResourceLoading -> pagers.showNoNetwork()
              is ResourceSuccess -> {
                with(pagers) {
                  // After a successful unassign, the list is reloaded before the confirmation
                  // snackbar is shown.
                  viewModel.refresh()
                  Snackbar.make(viewBinding.root, getString(R.string.pager_unassigned_successfully), Snackbar.LENGTH_LONG).show()
                }
              }
              is ResourceError -> {
                val errorMessage = data.message
                with(pagers) {
                  val binding = viewBinding
                  hideProgress()
                  binding.recyclerView.visibility = View.GONE
                  if(errorMessage == "connection_error") viewBinding.topNoNetworkLabel.visibility = View.VISIBLE
                  else Snackbar.make(viewBinding.root, getString(R.string.pager_generic_error), Snackbar.LENGTH_LONG).show()
                }
              }
            }
          }
        }
    }
}
