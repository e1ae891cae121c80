/*
 * Holds a kind tag, an integer size and an untyped state object, set by overloaded constructors
 * that differ only in argument order or marker type. The getters return size or a value derived
 * from it. setState applies size to a BottomSheetBehavior stored in state, and a companion helper
 * deletes database files.
 */
package app.fonts

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import java.util.ArrayList
import java.util.Collections

open class MacEngine {
    var kind: Int
    var size: Int = 0
    var state: Any? = null

    // The char argument only selects this overload.
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(size: Int, state: Any?, kind: Int) {
        this.kind = kind
        this.size = size
        this.state = state
    }

    constructor(state: Any?, size: Int, kind: Int) {
        this.kind = kind
        this.state = state
        this.size = size
    }

    // The byte argument only selects this overload.
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        // Kind 13 starts as JPEG with size 100. Every other kind gets size 1 and a one-element
        // list that holds null.
        when (kind) {
            13 -> {
                state = Bitmap.CompressFormat.JPEG
                size = 100
            }
            else -> {
                size = 1
                state = Collections.singletonList(null)
            }
        }
    }

    constructor(items: ArrayList<*>) {
        kind = 0
        size = 0
        state = items
    }

    constructor(first: Boolean, second: Boolean, third: Boolean) {
        kind = 16
        // size is 0 only when all three flags are false, and any true flag gives 1.
        size = if (!first && !second && !third) 0 else 1
    }

    companion object {
        // Deletes the database file unless the path is in-memory or blank.
        @JvmStatic
        fun deleteDatabase(path: String) {
            if (path.equals(":memory:", ignoreCase = true)) return

            // Moves start forward and end backward past characters at or below the space code
            // point. For example, "  a.db " ends with start 2 and end 5, so trimmed is "a.db".
            var start = 0
            var end = path.length - 1
            var trimming = false
            while (start <= end) {
                val ch = if (!trimming) path[start] else path[end]
                val whitespace = ch.compareTo(' ') <= 0
                if (!trimming) {
                    if (!whitespace) {
                        trimming = true
                    } else {
                        start++
                    }
                } else {
                    if (!whitespace) break
                    end--
                }
            }
            val trimmed = path.subSequence(start, end + 1).toString()
            // A path made only of such characters trims to empty, and nothing is deleted.
            if (trimmed.length == 0) return
            // Any exception thrown by the deletion is caught and ignored, so the caller gets no
            // failure signal.
            try {
                SQLiteDatabase.deleteDatabase(File(path))
            } catch (e: Exception) {
            }
        }
    }

    fun getAlgorithm(): Int {
        return when (kind) {
            10 -> size
            else -> size
        }
    }

    fun entropySize(): Int {
        return size
    }

    fun setState(view: View): Boolean {
        (state as BottomSheetBehavior<*>).setState(size)
        return true
    }

    fun getMacSize(): Int {
        // Converts a bit count to bytes by integer division. For example, 256 gives 32 and 100
        // gives 12.
        return size / 8
    }
}
