/*
 * Builds the Room database named "Pager Conversation Database" from a Context and hands out its
 * DAO, so the instance from providePagerDatabase is the one providePagerDao reads.
 */
package uk.co.lanridor.data.pagers.di

import android.content.Context
import androidx.room.Room
import uk.co.lanridor.data.pagers.local.PagerDao
import uk.co.lanridor.data.pagers.local.PagerDatabase

object PagerDaoModule {

    @JvmStatic
    fun providePagerDao(pagerDatabase: PagerDatabase): PagerDao {
        return pagerDatabase.dao
    }

    @JvmStatic
    fun providePagerDatabase(context: Context): PagerDatabase {
        val builder = Room.databaseBuilder(
            context,
            PagerDatabase::class.java,
            "Pager Conversation Database"
        )
        // With no migration path between the stored and current schema versions, upgrades (and, on
        // the next line, downgrades) drop every table and recreate it, so cached rows are lost
        // rather than the open failing.
        builder.fallbackToDestructiveMigration(dropAllTables = true)
        builder.fallbackToDestructiveMigrationOnDowngrade(dropAllTables = true)
        return builder.build()
    }
}
