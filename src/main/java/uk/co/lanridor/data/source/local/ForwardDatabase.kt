/*
 * Declares the Room database that stores Image rows through ImageDAO and hands out one shared
 * instance per process. The first getInstance call builds it under a lock, clearing older database
 * files before opening the current one, and later calls return the cached object.
 */
package uk.co.lanridor.data.source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.source.local.dao.ImageDAO

@Database(entities = [Image::class], version = 1)
abstract class ForwardDatabase : RoomDatabase() {
    abstract fun imageDAO(): ImageDAO

    companion object {

        const val ENCRYPTED_DATABASE_NAME = "ixtalia_db"
        const val DATABASE_NAME_OLD = "forward_database"
        private const val DEPRECATED_DATABASE_NAME = "ixtalia_database"

        private const val IXTALIA_DATABASE_NAME = "ixtalia_room_db"

        /**
         * Volatile so a thread that skips the synchronized block still sees a fully published
         * instance.
         */
        @Volatile
        private var INSTANCE: ForwardDatabase? = null

        /**
         * The second null check inside the lock stops two threads that both saw null from building
         * two databases.
         */
        fun getInstance(context: Context): ForwardDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
        }

        private fun buildDatabase(context: Context): ForwardDatabase {
            // Older database files are removed each time a database is built, which getInstance
            // limits to once per process. Current data lives under IXTALIA_DATABASE_NAME.
            deleteOldDBs(context)
            val builder = Room.databaseBuilder(context, ForwardDatabase::class.java, IXTALIA_DATABASE_NAME)
            // A schema version change in either direction without a migration drops and recreates
            // every table, so stored images are lost instead of the open failing.
            builder.fallbackToDestructiveMigration(dropAllTables = true)
            builder.fallbackToDestructiveMigrationOnDowngrade(dropAllTables = true)
            // Queries may run on the main thread; without this Room throws for them.
            builder.allowMainThreadQueries()
            return builder.build()
        }

        private fun deleteOldDBs(context: Context) {
            context.deleteDatabase(DATABASE_NAME_OLD)
            context.deleteDatabase(DEPRECATED_DATABASE_NAME)
            context.deleteDatabase(ENCRYPTED_DATABASE_NAME)
        }
    }
}
