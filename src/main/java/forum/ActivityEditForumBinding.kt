package forum

import android.content.Context
import com.ixtalia.pagers.view.list.ArchivedPagerConversationUIM
import com.ixtalia.pagers.view.list.PagerOutboundConversationsUIM

/**
 * What an archived or outbound pager conversation row shows: the requestor's name (the row
 * bindings' pager variable).
 */
class ActivityEditForumBinding private constructor(@JvmField val name: String) {

    constructor(context: Context, conversation: ArchivedPagerConversationUIM) :
        this(fullName(conversation.requestorFirstName, conversation.requestorLastName))

    constructor(context: Context, conversation: PagerOutboundConversationsUIM) :
        this(fullName(conversation.requestorFirstName, conversation.requestorLastName))

    private companion object {
        fun fullName(first: String, last: String) = "$first $last".trim()
    }
}
