package app.database

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import app.fonts.MacEngine
import branch.config.ConfigWrapper
import java.io.IOException
import wrapping.DatabaseWrappers

/**
 * When SQLite reports a corrupt database, closes it and deletes the files
 * of the database and of every database attached to it.
 */
class CorruptionHandler(
    val fileRemover: MacEngine,
    val connectionFactory: ConfigWrapper
) : DatabaseErrorHandler {
    override fun onCorruption(sqliteDatabase: SQLiteDatabase?) {
        // A null database throws NullPointerException here.
        val wrapper = DatabaseWrappers.wrap(connectionFactory, sqliteDatabase!!)
        val database = wrapper.database
        if (!database.isOpen) {
            // A closed database only leaves its main file to delete.
            database.path?.let { MacEngine.deleteDatabase(it) }
            return
        }

        // Stays null if attachedDbs fails, and then only the main file is deleted.
        var databaseList: List<Pair<String, String>>? = null
        try {
            try {
                // The attached list is read while the database is still open.
                databaseList = database.attachedDbs
            } catch (e: SQLiteException) {
                /* ignore */
            }
            try {
                // Close failures are ignored so that the finally block still deletes the files.
                wrapper.close()
            } catch (e: IOException) {
                /* ignore */
            }
        } finally {
            // Delete all files for this corrupted database.
            if (databaseList != null) {
                // attachedDbs also lists the main database, so its file is deleted in this loop.
                for (attachedDb in databaseList) {
                    MacEngine.deleteDatabase(attachedDb.second)
                }
            } else {
                database.path?.let { MacEngine.deleteDatabase(it) }
            }
        }
    }
}
