/*
 * Shows a mixed list of pager rows: section headers, an empty-state hint, inbound and outbound
 * conversation summaries, archived conversations and an archive-history entry. getItemViewType
 * maps each row class to its layout resource id, and that id then serves as the view type.
 * onCreateViewHolder inflates the matching binding and holder for that id, and onBindViewHolder
 * casts the item and holder back by the same id and fills the binding. These three mappings must
 * stay in step, so a new row class needs an entry in each. Taps go through the holders to the
 * fragment passed in for that row kind.
 */
package app.home.conversations

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ixtalia.pagers.view.list.ArchivedPagerConversationUIM
import com.ixtalia.pagers.view.list.PagerInboundConversationsUIM
import com.ixtalia.pagers.view.list.PagerOutboundConversationsUIM
import icon.IconInfo
import outbound.OutboundConversationViewState
import app.pager.PagerCountBinding
import app.pager.PagerCounterBinding
import app.pager.PagerHistoryBinding
import app.pager.PagerIconTextBinding
import app.pager.PagerInfoBinding
import app.pager.PagerTitleBinding
import pagerstate.PagerConversationViewState
import title.TitleModel
import app.pager.ui.PagersFragment
import uk.co.lanridor.R

/**
 * All four listeners have the same fragment type, but each goes to only one holder kind: inbound
 * rows, outbound rows, the header's icon, or the archive-history row. Archived rows get no
 * listener.
 */
class PagerConversationsAdapter(
    private val inboundClickListener : PagersFragment,
    private val outboundClickListener : PagersFragment,
    private val archivedClickListener: PagersFragment,
    private val historyClickListener: PagersFragment

) : ListAdapter<PagerUIM, ViewHolder>(ConversationDiffCallback(1)) {

    /**
     * Using layout ids as view types lets one constant tie a row class to its layout and its
     * holder. An item of any other class throws rather than falling back to some row kind.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PagerInboundConversationsUIM -> R.layout.pager_inbound_conversations_vh
        is PagerOutboundConversationsUIM -> R.layout.pager_outbound_conversations_vh
        is PagerHeaderUIM -> R.layout.pager_conversations_header_vh
        is PagerHintUIM -> R.layout.pager_conversations_hint_vh
        is ArchivedPagerConversationUIM -> R.layout.archived_pager_conversations_vh
        is ArchiveHistoryUIM ->R.layout.pager_conversation_archive_history_vh
        // The list holds only the row classes above.
        else -> throw IllegalArgumentException("Unknown pager row: " + getItem(position))
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast needs every holder made in onCreateViewHolder to be a UiModelViewHolder. Each
        // branch then casts the item and holder to the kinds its view type was created with.
        when ((holder as UiModelViewHolder).itemViewType) {
            R.layout.pager_conversations_header_vh -> {
                val header: PagerHeaderUIM = getItem(position) as PagerHeaderUIM
                val viewHolder: PagerHeaderViewHolder = holder as PagerHeaderViewHolder
                val binding: PagerIconTextBinding = viewHolder.binding
                val context: Context = viewHolder.itemView.context
                // The header text comes from the row's string resource. The plus icon is shown
                // only when showPlusIcon is true; otherwise it is removed from the layout.
                binding.iconInfo = IconInfo().apply {
                    text = context.getString(header.headerResId) ?: ""
                    visibility = if (header.showPlusIcon) View.VISIBLE else View.GONE
                }
                // Applying the bindings now, instead of on the next frame, keeps a recycled row
                // from briefly showing the previous item.
                binding.executePendingBindings()

            }
            R.layout.pager_conversations_hint_vh -> {
                val hint: PagerHintUIM = getItem(position) as PagerHintUIM
                val viewHolder: PagerHintViewHolder = holder as PagerHintViewHolder
                val binding: PagerTitleBinding = viewHolder.binding
                val context: Context = viewHolder.itemView.context
                // The hint row ignores its item's fields and always shows the outbound empty-state
                // text.
                binding.titleModel =
                    TitleModel().apply { text = context.getString(R.string.outbound_empty_state) ?: "" }
                binding.executePendingBindings()
            }
            R.layout.pager_inbound_conversations_vh -> {
                val conversations: PagerInboundConversationsUIM =
                    getItem(position) as PagerInboundConversationsUIM
                val viewHolder: PagerInboundViewHolder = holder as PagerInboundViewHolder
                val binding: PagerCounterBinding = viewHolder.binding
                val context: Context = viewHolder.itemView.context
                // Stored first so that the click listener set in the holder's init reports the row
                // now bound, even after the holder is reused from another position.
                viewHolder.inboundConversations = conversations
                binding.pager =
                    PagerConversationViewState(context, viewHolder.inboundConversations)
                val unreadCount: Int = conversations.unreadCount
                //Set Bold if conversation is unread
                val showInUnreadStyle: Int = if (unreadCount > 0) Typeface.BOLD else Typeface.NORMAL
                binding.pagerName.setTypeface(null, showInUnreadStyle)
                //Set Unread count
                if (unreadCount == 0) {
                    binding.unreadCounter.unreadContainer.setVisibility(View.GONE)
                } else {
                    with(binding.unreadCounter) {
                        unreadContainer.setVisibility(View.VISIBLE)
                        unreadText.text = unreadCount.toString()
                    }
                }
                binding.executePendingBindings()
            }
            // Outbound rows follow the inbound steps but use their own view state and binding
            // classes.
            R.layout.pager_outbound_conversations_vh -> {
                val conversations: PagerOutboundConversationsUIM =
                    getItem(position) as PagerOutboundConversationsUIM
                val viewHolder: PagerOutboundViewHolder = holder as PagerOutboundViewHolder
                val binding: PagerCountBinding = viewHolder.binding
                val context: Context = viewHolder.itemView.context
                viewHolder.outboundConversations = conversations
                binding.pager = OutboundConversationViewState(context, viewHolder.outboundConversations)
                val unreadCount: Int = conversations.unreadCount
                //Set Bold if conversation is unread
                val showInUnreadStyle: Int = if (unreadCount > 0) Typeface.BOLD else Typeface.NORMAL
                binding.pagerName.setTypeface(null, showInUnreadStyle)
                //Set Unread count
                if (unreadCount == 0) {
                    binding.unreadCounter.unreadContainer.setVisibility(View.GONE)
                } else {
                    with(binding.unreadCounter) {
                        unreadContainer.setVisibility(View.VISIBLE)
                        unreadText.text = unreadCount.toString()
                    }
                }
                binding.executePendingBindings()
            }

            // Archived rows are bound entirely by their holder's bind method.
            R.layout.archived_pager_conversations_vh -> {
                val item = getItem(position) as ArchivedPagerConversationUIM
                val viewHolder = holder as ArchivedConversationViewHolder
                viewHolder.bind(item)
            }
            R.layout.pager_conversation_archive_history_vh -> {
                val item = getItem(position) as ArchiveHistoryUIM
                val viewHolder = holder as PagerListViewHolder

                val binding = viewHolder.binding
                val context = viewHolder.itemView.context

                // The archive-history item is shown through the same view state class used for
                // inbound rows.
                binding.pager = PagerConversationViewState(context, item)
                binding.executePendingBindings()
            }
            else -> {}
        }
    }


    /**
     * Each row is inflated without attaching it to the parent, because the RecyclerView attaches
     * it itself. Each holder gets the listener for its row kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The header holder gets the archived listener because its icon tap calls
            // onArchivedPagerIconTap.
            R.layout.pager_conversations_header_vh -> PagerHeaderViewHolder(
                PagerIconTextBinding.inflate(
                    inflater,
                    parent,
                    false
                ), archivedClickListener
            )

            R.layout.pager_conversations_hint_vh -> PagerHintViewHolder(
                PagerTitleBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            R.layout.pager_inbound_conversations_vh -> PagerInboundViewHolder(
                PagerCounterBinding.inflate(
                    inflater,
                    parent,
                    false
                ), inboundClickListener
            )

            R.layout.pager_outbound_conversations_vh -> PagerOutboundViewHolder(
                PagerCountBinding.inflate(
                    inflater,
                    parent,
                    false
                ), outboundClickListener
            )

            // Archived holders are given null in place of a click listener.
            R.layout.archived_pager_conversations_vh -> ArchivedConversationViewHolder(
                PagerInfoBinding.inflate(
                    inflater,
                    parent,
                    false
                ), null
            )
            R.layout.pager_conversation_archive_history_vh -> PagerListViewHolder(
                PagerHistoryBinding.inflate(
                    inflater,
                    parent,
                    false
                ),historyClickListener
            )
            else -> throw IllegalArgumentException("Unknown view type on PagerConversationsAdapter")
        }
    }
}
