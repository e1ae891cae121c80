package app.compose.text

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

/** Makes the cursor for a query (the body of a SQLiteDatabase.CursorFactory). */
fun interface CursorCreator {
    fun create(db: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor
}
