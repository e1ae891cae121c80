/*
 * Gives blocking reads of conversation rows. getConversation wraps its key in a ConversationAction
 * and runs it through DatabaseHelper.performBlocking on __db. The two adapters built at
 * construction serve write actions that reach them through this DAO.
 */
package app.data.room

import androidx.room.RoomDatabase
import app.conversation.ConversationAction
import app.tasks2.DatabaseHelper
import app.team.search.RoomAdapter
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity

/**
 * Database operations on conversation data.
 *
 * @param __db  `RoomDatabase`
 */
public class ConversationDao(
  public val __db: RoomDatabase,
) {
  public val insertAdapter: RoomAdapter

  public val updateAdapter: ConversationMarkerUpdateAdapter

  init {
    this.insertAdapter = RoomAdapter(2, this)
    this.updateAdapter = ConversationMarkerUpdateAdapter(this)
  }

  public fun getConversation(conversationId: String, isGroupConversation: Boolean):
      ConversationEntity {
    val _statementAction: ConversationAction = ConversationAction(conversationId,
        isGroupConversation, this)
    // The cast is to a non-null type, so a null result from the action throws instead of being
    // returned.
    return DatabaseHelper.performBlocking(__db, true, false, _statementAction) as ConversationEntity
  }
}
