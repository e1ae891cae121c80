/*
 * Runs one single-column UPDATE by id on the given connection. Type 0 sets a conversation's
 * draftMessage, or NULL when draft is null. Any other type sets a message's body from draft, which
 * must then be non-null.
 */
package app.data.room

import driver.Connection
import driver.Statement

internal class DraftUpdateAction(
    private val draft: String?,
    private val conversationId: String,
    private val type: Int,
) : Function1<Connection, Any> {
    override operator fun invoke(connection: Connection): Any = when (type) {
        0 -> {
              // Matches on id alone, so every conversation row with that id gets the draft,
              // whatever its isGroupConversation value.
              val _stmt: Statement = connection.prepare("UPDATE conversations SET draftMessage = ? WHERE id = ?")
              try {
                 var _argIndex: Int = 1
                 if (draft == null) {
                    _stmt.bindNull(_argIndex)
                 } else {
                    _stmt.bindText(_argIndex, draft)
                 }
                 _argIndex = 2
                 _stmt.bindText(_argIndex, conversationId)
                 _stmt.step()
                 // This call is the last expression of the try, so its result becomes the action's
                 // result for type 0; the other type yields Unit.
                 common.ComponentHolder.changedRowCount(connection)
              } finally {
                 _stmt.close()
              }
             }
        else -> {
              val _stmt: Statement = connection.prepare("UPDATE messages SET body = ? WHERE id = ?")
              try {
                 var _argIndex: Int = 1
                 _stmt.bindText(_argIndex, draft!!)
                 _argIndex = 2
                 _stmt.bindText(_argIndex, conversationId)
                 _stmt.step()
              } finally {
                 _stmt.close()
              }
              Unit
             }
        }
}
