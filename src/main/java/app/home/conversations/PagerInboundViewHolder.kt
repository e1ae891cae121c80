/*
 * Holds an inbound conversation row. The adapter sets inboundConversations on each bind, and a tap
 * on the row passes that item to the fragment. The field is lateinit, so a tap before the first
 * bind would throw.
 */
package app.home.conversations

import com.ixtalia.pagers.view.list.PagerInboundConversationsUIM
import app.pager.PagerCounterBinding
import app.pager.ui.PagersFragment

class PagerInboundViewHolder(val binding: PagerCounterBinding, val clickListener: PagersFragment) :
    UiModelViewHolder(binding.root) {
    lateinit var inboundConversations: PagerInboundConversationsUIM
    init {
        binding.root.setOnClickListener {
            clickListener.onPagerConversationsTap(
                inboundConversations
            )
        }
    }

}
