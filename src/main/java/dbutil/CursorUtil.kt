package dbutil

/** Other name of cursor.CursorUtil (column lookups on a statement's result). */
typealias CursorUtil = cursor.CursorUtil
