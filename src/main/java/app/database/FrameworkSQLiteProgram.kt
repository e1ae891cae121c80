/*
 * Wraps an Android SQLiteProgram and forwards each bind and close call to it.
 */
package app.database

import android.database.sqlite.SQLiteProgram
import sqlite.Program

internal open class FrameworkSQLiteProgram(
    private val delegate: SQLiteProgram
) : Program {
    final override fun bindNull(index: Int) = delegate.bindNull(index)
    /**
     * Program puts the value before the index here, so the arguments are swapped for
     * SQLiteProgram's index-first order.
     */
    final override fun bindLong(value: Long, index: Int) = delegate.bindLong(index, value)
    final override fun bindDouble(value: Double, index: Int) = delegate.bindDouble(index, value)
    final override fun bindString(index: Int, value: String) = delegate.bindString(index, value)
    final override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
    final override fun close() = delegate.close()
}
