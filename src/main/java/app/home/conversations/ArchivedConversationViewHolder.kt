/*
 * Row holder for an archived pager conversation: bind stores the row in archivedConversations and
 * hands it to the binding inside a PagerConversationModel, and the root's click handler is set
 * once at creation.
 */
package app.home.conversations

import android.graphics.Typeface
import app.camera.callbacks.ClickHandler
import app.pager.PagerInfoBinding
import app.pager.model.PagerConversationModel
import com.ixtalia.pagers.view.ArchivedPagersConversations
import com.ixtalia.pagers.view.list.ArchivedPagerConversationUIM

class ArchivedConversationViewHolder(
    val binding: PagerInfoBinding,
    conversations: ArchivedPagersConversations?
) : UiModelViewHolder(binding.A) {

    val conversationsListener: ArchivedConversationListener? = conversations

    init {
        binding.A.setOnClickListener(ClickHandler(24, this))
    }

    fun bind(conversation: ArchivedPagerConversationUIM) {
        archivedConversations = conversation
        binding.setPager(PagerConversationModel(c.context, archivedConversations))
        binding.pagerName.setTypeface(null, Typeface.NORMAL)
        binding.Z()
    }

    /**
     * The property is lateinit, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var archivedConversations: ArchivedPagerConversationUIM
}
