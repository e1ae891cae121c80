/*
 * Opens a SQLite database through a FilesLoadObserver that is built on first use. The write-ahead
 * logging choice is kept in a field, so a value set before first use is applied at creation.
 * Reading writableDatabase forces creation, while close leaves an uncreated observer alone.
 */
package app.database

import android.content.Context
import android.os.Build
import app.fonts.MacEngine
import java.io.File
import sqlite.OpenHelper

// Enables using the SQLite implementation as an abstract implementation.
internal class FrameworkSQLiteOpenHelper(
    private val context: Context,
    private val name: String?,
    private val callback: MacEngine,
    private val useNoBackup: Boolean,
    private val inMemory: Boolean,
) : OpenHelper {

    private val delegate = lazy(::dispatcher)
    private var writeAheadLoggingEnabled = false
    private fun dispatcher(): FilesLoadObserver {
        // A null file means nothing on disk: this happens when the name is null or empty or
        // inMemory is set. The no-backup directory also needs API 21 or later.
        val dbFile = if (name.isNullOrEmpty() || inMemory) null
        else if (useNoBackup && Build.VERSION.SDK_INT >= 21) {
            File(context.noBackupFilesDir, name)
        } else {
            File(context.getApplicationInfo().dataDir, name)
        }
        return FilesLoadObserver(context, dbFile, callback).also {
            it.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
        }
    }

    override val databaseName: String?
        get() = name

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        // Forward only if the observer exists, so setting the flag never builds it early.
        if (delegate.isInitialized()) {
            delegate.value
                .setWriteAheadLoggingEnabled(enabled)
        }
        writeAheadLoggingEnabled = enabled
    }

    override val writableDatabase
        get() = delegate.value.openDatabase(true)

    override fun close() {
        if (delegate.isInitialized()) {
            delegate.value.close()
        }
    }
}
