package forum

import android.content.Context
import com.ixtalia.pagers.view.list.ArchivedPagerConversationUIM
import com.ixtalia.pagers.view.list.PagerOutboundConversationsUIM
import uk.co.lanridor.R

/**
 * What an archived or outbound pager conversation row shows (the row bindings' pager variable): its
 * subject and requestor's name.
 */
class ActivityEditForumBinding private constructor(@JvmField val name: String) {

    constructor(context: Context, conversation: ArchivedPagerConversationUIM) :
        this(context.getString(R.string.pager_archived_row, conversation.subject,
            fullName(conversation.requestorFirstName, conversation.requestorLastName)))

    constructor(context: Context, conversation: PagerOutboundConversationsUIM) :
        this(context.getString(R.string.pager_archived_row, conversation.subject,
            fullName(conversation.requestorFirstName, conversation.requestorLastName)))

    private companion object {
        fun fullName(first: String, last: String) = "$first $last".trim()
    }
}
