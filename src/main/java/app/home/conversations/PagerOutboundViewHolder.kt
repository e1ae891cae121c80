/*
 * Holds an outbound conversation row. The adapter sets outboundConversations on each bind, and a
 * tap on the row hands that item to the fragment's conversation tap handler.
 */
package app.home.conversations

import com.ixtalia.pagers.view.list.PagerOutboundConversationsUIM
import app.pager.PagerCountBinding
import app.pager.ui.PagersFragment

class PagerOutboundViewHolder(val binding: PagerCountBinding, val clickListener: PagersFragment) :
    UiModelViewHolder(binding.root) {

    lateinit var outboundConversations: PagerOutboundConversationsUIM
    init{
        binding.root.setOnClickListener {clickListener.onPagerConversationsTap(outboundConversations)}
    }
}
