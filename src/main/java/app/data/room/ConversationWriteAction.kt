/*
 * Runs one write of a conversation on the given connection: type 0 updates the matching row
 * through the DAO's update adapter and yields Unit, and any other type inserts it and yields the
 * id the insert adapter returns.
 */
package app.data.room

import driver.Connection
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity

internal class ConversationWriteAction(
    private val dao: ConversationDao,
    private val `value`: ConversationEntity,
    private val type: Int,
) : Function1<Connection, Any> {
    override operator fun invoke(connection: Connection): Any = when (type) {
        0 -> {
              dao.updateAdapter.handle(connection, `value`)
              Unit
             }
        else -> {
              dao.insertAdapter.insertAndReturnId(connection, `value`)
             }
    }
}
