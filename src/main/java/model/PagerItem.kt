package model

import android.content.Context
import app.home.conversations.ArchiveHistoryUIM
import com.ixtalia.pagers.view.list.PagerInboundConversationsUIM
import uk.co.lanridor.R

/**
 * What an inbound pager conversation row or the archive-history row shows: the subject and the
 * requestor's name (as an archived row), or the archive history title (the row bindings' pager variable).
 */
class PagerItem private constructor(@JvmField val name: String) {

    constructor(context: Context, conversations: PagerInboundConversationsUIM) :
        this(context.getString(R.string.pager_archived_row, conversations.subject,
            "${conversations.requestorFirstName} ${conversations.requestorLastName}".trim()))

    constructor(context: Context, history: ArchiveHistoryUIM) : this(context.getString(R.string.archive_history))
}
