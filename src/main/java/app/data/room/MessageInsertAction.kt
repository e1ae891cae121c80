/*
 * Inserts one message on the given connection and yields the returned id: type 0 goes through the
 * DAO's updateAdapter and any other type through its insertAdapter.
 */
package app.data.room

import driver.Connection
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity

internal class MessageInsertAction(
    private val dao: MessageDao,
    private val `value`: MessageEntity,
    private val type: Int,
) : Function1<Connection, Any> {
    override operator fun invoke(connection: Connection): Any = when (type) {
        0 -> {
              dao.updateAdapter.insertAndReturnId(connection, `value`)
             }
        else -> {
              dao.insertAdapter.insertAndReturnId(connection, `value`)
             }
        }
}
