package app.team.search

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import teams.Team

/**
 * The team database's access to its SearchTeam cache (built by TeamDatabase_Impl as
 * SearchContext_Impl): the database the queries run on, the insert of found teams and the codec
 * of their member ids.
 */
abstract class SearchContext {
    abstract val database: RoomDatabase

    val db: RoomDatabase
        get() = database

    abstract val insertAdapter: EntityInsertAdapter<Team>

    abstract val idListCodec: IdListCodec
}
