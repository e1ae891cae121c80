/*
 * Starts ChatDirectActivity with the conversation id, title and recipient id as extras, taken
 * either from raw values or from a DirectConversationModel.
 */
package app.chat.direct

import android.content.Context
import android.content.Intent
import app.chat.ui.ChatRouter
import app.chat.ui.AppNavigation.Companion.startActivity
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity

class ChatNavigator(
    val context: Context,
    chatRouter: ChatRouter
) {

    fun openChat(id: Long, title: String) {
        val recipientId: Long? = id
        val intent = Intent(context, ChatDirectActivity::class.java)
        // The id is sent as its decimal string, so 42 becomes "42", while RECIPIENT_ID keeps the
        // numeric id.
        intent.putExtra("CONVERSATION_ID", "$id")
        intent.putExtra("CONVERSATION_TITLE", title)
        intent.putExtra("RECIPIENT_ID", recipientId)
        startActivity(context, intent)
    }

    fun openChatFromModel(directConversationModel: DirectConversationModel) {
        val intent = Intent(context, ChatDirectActivity::class.java)
        // Here the conversation id and recipient id come from separate model fields rather than
        // from one shared value.
        intent.putExtra("CONVERSATION_ID", directConversationModel.mimConversationId)
        intent.putExtra("CONVERSATION_TITLE", directConversationModel.title)
        intent.putExtra("RECIPIENT_ID", directConversationModel.participantBackendId)
        startActivity(context, intent)
    }
}
