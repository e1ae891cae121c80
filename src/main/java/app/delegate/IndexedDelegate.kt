/*
 * Holds a mutable index, defaulting to zero, that getIndex returns unchanged.
 */
package app.delegate

import android.content.Context

class IndexedDelegate(var index: Int) {
    constructor() : this(0)

    /**
     * Returns zero whatever its arguments.
     */
    fun getDefaultInt(context: Context, name: String, flag: Boolean): Int {
        return 0
    }

    fun getIndex(context: Context, name: String): Int {
        return index
    }
}
