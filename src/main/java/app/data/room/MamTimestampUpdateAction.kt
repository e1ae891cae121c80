/*
 * Writes one of the two MAM bounds of a single conversation row, picked by id and
 * isGroupConversation. Type 0 sets newestRetrievedFromMam and any other type sets
 * oldestRetrievedFromMam. A null mamTimestamp stores NULL. Both branches close the statement in
 * finally and yield whatever ComponentHolder.changedRowCount reports for the connection.
 */
package app.data.room

import driver.Connection
import driver.Statement
import common.ComponentHolder

internal class MamTimestampUpdateAction(
    private val mamTimestamp: String?,
    private val type: Int,
    private val conversationId: String,
    private val isGroupConversation: Boolean,
) : Function1<Connection, Any> {
    override operator fun invoke(connection: Connection): Any {
        // The when is an expression. Each branch ends in its try block, whose last value, the
        // changedRowCount result, becomes _result.
        val _result: Any = when (type) {
            0 -> {
              val _stmt: Statement = connection.prepare("UPDATE conversations SET newestRetrievedFromMam = ? WHERE id = ? AND isGroupConversation = ?")
              try {
                 var _argIndex: Int = 1
                 if (mamTimestamp == null) {
                    _stmt.bindNull(_argIndex)
                 } else {
                    _stmt.bindText(_argIndex, mamTimestamp)
                 }
                 _argIndex = 2
                 _stmt.bindText(_argIndex, conversationId)
                 _argIndex = 3
                 // The group flag is stored as an integer, so true binds 1 and false binds 0; a
                 // row whose stored flag differs is not updated.
                 val _tmp: Int = if (isGroupConversation) 1 else 0
                 _stmt.bindLong(_tmp.toLong(), _argIndex)
                 _stmt.step()
                 ComponentHolder.changedRowCount(connection)
              } finally {
                 _stmt.close()
              }
             }
            else -> {
              val _stmt: Statement = connection.prepare("UPDATE conversations SET oldestRetrievedFromMam = ? WHERE id = ? AND isGroupConversation = ?")
              try {
                 var _argIndex: Int = 1
                 if (mamTimestamp == null) {
                    _stmt.bindNull(_argIndex)
                 } else {
                    _stmt.bindText(_argIndex, mamTimestamp)
                 }
                 _argIndex = 2
                 _stmt.bindText(_argIndex, conversationId)
                 _argIndex = 3
                 val _tmp_1: Int = if (isGroupConversation) 1 else 0
                 _stmt.bindLong(_tmp_1.toLong(), _argIndex)
                 _stmt.step()
                 ComponentHolder.changedRowCount(connection)
              } finally {
                 _stmt.close()
              }
             }
        }
        return _result
    }
}
