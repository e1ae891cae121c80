/*
 * Creates cursors for SQLiteDatabase queries in one of two ways picked by type. With FRAME_WORK,
 * data is a SqlQuery whose arguments are bound into the query before a plain SQLiteCursor is
 * built. Otherwise data is a CursorCreator that builds the cursor itself.
 */
package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import app.compose.text.CursorCreator
import sqlite.SqlQuery

/**
 * Implementation of [SQLiteDatabase.CursorFactory] to create
 * a new instance of a SQLite [Cursor]
 */
class SqliteCursorFactory(
    val type: Int,
    val data: Any
) : SQLiteDatabase.CursorFactory {

    override fun newCursor(db: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        return when (type) {
            // If data does not match the type, the cast throws ClassCastException.
            FRAME_WORK -> {
                (data as SqlQuery).bindTo(FrameworkSQLiteProgram(query!!))
                SQLiteCursor(driver, editTable, query)
            }
            else -> {
                (data as CursorCreator).create(db, driver, editTable, query) as Cursor
            }
        }
    }
    
    companion object {
        const val FRAME_WORK = 0
    }
}
