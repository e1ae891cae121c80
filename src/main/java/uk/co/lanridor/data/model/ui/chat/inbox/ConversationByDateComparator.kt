/*
 * Orders conversations newest first by when their last message was sent.
 */
package uk.co.lanridor.data.model.ui.chat.inbox

import java.util.Date

class ConversationByDateComparator : Comparator<BaseConversationModel> {

    override fun compare(c1: BaseConversationModel, c2: BaseConversationModel): Int {
        // A missing send date becomes the latest possible date, so undated conversations sort
        // before every dated one.
        val d1 = c1.lastMessage.sentAt ?: Date(Long.MAX_VALUE)
        val d2 = c2.lastMessage.sentAt ?: Date(Long.MAX_VALUE)

        // the greater date -> the more recent conversation
        return d2.compareTo(d1)
    }

}
