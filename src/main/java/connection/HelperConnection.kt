/*
 * Adapts a sqlite.Database to the androidx.sqlite driver interfaces: prepare wraps each SQL string
 * in a HelperStatement, and closing the connection closes the database. Bind calls only record
 * values in a 1-based list, and those values reach the database when step runs, through bindAll
 * onto either a compiled statement or a query's program. A query keeps one cursor across steps
 * until reset or close drops it. Any other statement is compiled, run and closed again on every
 * step.
 */
package connection

import android.database.Cursor
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import sqlite.Database
import sqlite.Program
import sqlite.SqlQuery

/** A SQLite driver connection over a sqlite.Database. */
class HelperConnection(val db: Database) : SQLiteConnection {
    override fun prepare(sql: String): SQLiteStatement = HelperStatement(db, sql)

    override fun close() {
        db.close()
    }
}

/**
 * A statement over a sqlite.Database: a query (SELECT, PRAGMA, WITH) steps through its cursor,
 * any other statement runs once on the first step.
 */
class HelperStatement(private val db: Database, private val sql: String) : SQLiteStatement {
    private val args = ArrayList<Any?>()
    private var cursor: Cursor? = null
    /**
     * Only the first keyword decides; leading whitespace is ignored and case does not matter.
     */
    private val isQuery = sql.trimStart().uppercase().let {
        it.startsWith("SELECT") || it.startsWith("PRAGMA") || it.startsWith("WITH")
    }

    private fun bind(index: Int, value: Any?) {
        // Pads with nulls, so binding index 3 first gives [null, null, value]; unbound slots are
        // bound as SQL NULL.
        while (args.size < index) {
            args.add(null)
        }
        args[index - 1] = value
    }

    /**
     * Values that are not null, Long, Double or ByteArray bind as their toString text.
     */
    private fun bindAll(program: Program) {
        args.forEachIndexed { i, value ->
            val index = i + 1
            when (value) {
                null -> program.bindNull(index)
                is Long -> program.bindLong(value, index)
                is Double -> program.bindDouble(value, index)
                is ByteArray -> program.bindBlob(index, value)
                else -> program.bindString(index, value.toString())
            }
        }
    }

    override fun bindBlob(index: Int, value: ByteArray) = bind(index, value)

    override fun bindDouble(index: Int, value: Double) = bind(index, value)

    override fun bindLong(index: Int, value: Long) = bind(index, value)

    override fun bindText(index: Int, value: String) = bind(index, value)

    override fun bindNull(index: Int) = bind(index, null)

    override fun step(): Boolean {
        if (!isQuery) {
            val statement = db.compileStatement(sql)
            try {
                bindAll(statement)
                statement.execute()
            } finally {
                statement.close()
            }
            // A non-query never has a row to read.
            return false
        }
        // The query runs with the recorded arguments only on the first step; later steps advance
        // the same cursor.
        val c = cursor ?: db.query(object : SqlQuery {
            override fun getSql(): String = sql

            override fun bindTo(program: Program) = bindAll(program)
        }).also { cursor = it }
        return c.moveToNext()
    }

    private fun current(): Cursor = cursor ?: throw IllegalStateException("step() has not returned a row")

    override fun getBlob(index: Int): ByteArray = current().getBlob(index)

    override fun getDouble(index: Int): Double = current().getDouble(index)

    override fun getLong(index: Int): Long = current().getLong(index)

    override fun getText(index: Int): String = current().getString(index)

    override fun isNull(index: Int): Boolean = current().isNull(index)

    /**
     * Zero before the first query step.
     */
    override fun getColumnCount(): Int = cursor?.columnCount ?: 0

    override fun getColumnName(index: Int): String = current().getColumnName(index)

    override fun getColumnType(index: Int): Int = current().getType(index)

    override fun reset() {
        cursor?.close()
        cursor = null
    }

    override fun clearBindings() {
        args.clear()
    }

    override fun close() {
        reset()
    }
}
