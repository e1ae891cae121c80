/*
 * Maps an index to a DAO or holder over one SDK database, constructing a new instance on every
 * invoke.
 */
package factory

import app.data.room.ConversationDao
import app.data.room.DatabaseHolder
import app.data.room.MarkerDao
import app.data.room.MessageDao
import app.data.room.ObservingDatabaseHolder
import uk.co.lanridor.zaldemex.internal.database.SdkDatabase

/** Builds the SDK database's DAO that index names, for SdkDatabase_Impl's lazy fields. */
class DaoFactory(private val database: SdkDatabase, private val index: Int) : () -> Any {

    /**
     * Any index outside 0 to 3, such as 7 or -1, yields DatabaseHolder.
     */
    override fun invoke(): Any = when (index) {
        0 -> MarkerDao(database)
        1 -> MessageDao(database)
        2 -> ConversationDao(database)
        3 -> ObservingDatabaseHolder(database)
        else -> DatabaseHolder(database)
    }
}
