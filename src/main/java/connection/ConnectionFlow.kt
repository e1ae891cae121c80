package connection

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs block on a reader connection of db each time the table flow emits, and emits its result.
 */
class ConnectionFlow(
    private val tableFlow: Flow<*>,
    private val db: RoomDatabase,
    private val block: (Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        tableFlow.collect {
            collector.emit(performSuspending(db, true, false) { connection: SQLiteConnection -> block(connection) })
        }
    }
}
