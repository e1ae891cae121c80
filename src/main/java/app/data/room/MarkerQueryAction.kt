/*
 * Reads at most one marker row, picked by conversation id, group flag and isIncoming, and rebuilds
 * it as a MarkerEntity, or returns null when no row matches. The statement is prepared, bound and
 * stepped once, and it is closed in finally on every path.
 */
package app.data.room

import cursor.CursorUtil
import driver.Connection
import driver.Statement
import driver.bindLong
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.internal.database.entity.MarkerEntity

internal class MarkerQueryAction(
    private val conversationId: String,
    private val isGroupConversation: Boolean,
    private val isIncoming: Boolean,
) : Function1<Connection, Any?> {
    override operator fun invoke(connection: Connection): Any? {
        val _stmt: Statement = connection.prepare("SELECT * FROM markers WHERE conversationId_id = ? AND conversationId_isGroupConversation = ? AND isIncoming = ?")
        try {
          // Placeholders follow the WHERE order, and booleans bind as 1 or 0. For example,
          // isIncoming true with a non-group conversation binds 0 at index 2 and 1 at index 3.
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, conversationId)
          _argIndex = 2
          val _tmp: Int = if (isGroupConversation) 1 else 0
          _stmt.bindLong(_tmp.toLong(), _argIndex)
          _argIndex = 3
          val _tmp_1: Int = if (isIncoming) 1 else 0
          _stmt.bindLong(_tmp_1.toLong(), _argIndex)
          // Indices are looked up by column name once, so SELECT * works whatever the table's
          // column order, and a missing column throws before any row is read.
          val _columnIndexOfIsIncoming: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isIncoming")
          val _columnIndexOfLastDeliveredMessageTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
              "lastDeliveredMessageTimestamp")
          val _columnIndexOfLastReadMessageTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
              "lastReadMessageTimestamp")
          val _columnIndexOfConversationIdId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "conversationId_id")
          val _columnIndexOfConversationIdIsGroupConversation: Int =
              CursorUtil.getColumnIndexOrThrow(_stmt, "conversationId_isGroupConversation")
          // Only the first row is read. The WHERE key selects the marker, so any further rows are
          // ignored.
          val _result: MarkerEntity?
          if (_stmt.step()) {
            val _tmpIsIncoming: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfIsIncoming).toInt()
            // Any non-zero stored value reads as true.
            _tmpIsIncoming = _tmp_2 != 0
            val _tmpLastDeliveredMessageTimestamp: Long
            _tmpLastDeliveredMessageTimestamp =
                _stmt.getLong(_columnIndexOfLastDeliveredMessageTimestamp)
            val _tmpLastReadMessageTimestamp: Long
            _tmpLastReadMessageTimestamp = _stmt.getLong(_columnIndexOfLastReadMessageTimestamp)
            val _tmpConversationId: ConversationId
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfConversationIdId)
            val _tmpIsGroupConversation: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfConversationIdIsGroupConversation).toInt()
            _tmpIsGroupConversation = _tmp_3 != 0
            // The two conversationId_ columns are rebuilt into the embedded ConversationId before
            // the entity is constructed.
            _tmpConversationId = ConversationId(_tmpId,_tmpIsGroupConversation)
            _result = MarkerEntity(_tmpConversationId,_tmpIsIncoming,_tmpLastDeliveredMessageTimestamp,
                _tmpLastReadMessageTimestamp)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
    }
}
