package app.support2

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

object f0_2 {

    /**
     * A flow that runs the query once and again whenever one of the tables changes.
     */
    @JvmStatic
    fun <R> n(db: RoomDatabase, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
        createFlow(db, false, tableNames, block)

    /** Koin's parametersOf under this name. */
    @JvmStatic
    fun H(vararg values: Any?): org.koin.core.parameter.ParametersHolder =
        org.koin.core.parameter.parametersOf(*values)
}
