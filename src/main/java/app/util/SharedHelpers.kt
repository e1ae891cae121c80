/*
 * Binds an argument array to a sqlite Program's numbered placeholders according to each argument's
 * runtime type, and hands throwables to RxJava's Exceptions.throwIfFatal so that unrecoverable
 * ones are rethrown.
 */
package app.util

import sqlite.Program

object SharedHelpers {
    /** Binds args to program's placeholders, 1-based, by type. */
    @JvmStatic
    fun bindArgs(program: Program, args: Array<Any?>?) {
        // A null array binds nothing and returns at once.
        if (args == null) return
        for (i in args.indices) {
            // Placeholders count from 1, so args[0] binds to index 1 and args[2] to index 3.
            val index = i + 1
            // Float widens to double; Int, Short and Byte widen to long; Boolean binds as 1 or 0;
            // any other type throws.
            when (val arg = args[i]) {
                null -> program.bindNull(index)
                is ByteArray -> program.bindBlob(index, arg)
                is Float -> program.bindDouble(arg.toDouble(), index)
                is Double -> program.bindDouble(arg, index)
                is Long -> program.bindLong(arg, index)
                is Int -> program.bindLong(arg.toLong(), index)
                is Short -> program.bindLong(arg.toLong(), index)
                is Byte -> program.bindLong(arg.toLong(), index)
                is String -> program.bindString(index, arg)
                is Boolean -> program.bindLong(if (arg) 1L else 0L, index)
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
            }
        }
    }

    /** Rethrows errors no code can recover from (VM errors, linkage errors). */
    @JvmStatic
    fun throwIfFatal(t: Throwable) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(t)
    }
}
