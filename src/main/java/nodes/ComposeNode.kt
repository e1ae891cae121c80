package nodes

/** A node at a position, column then row (app.database.DependencyProvider kind 9 makes ComposeNode(0, 0)). */
class ComposeNode(val column: Int, val row: Int)
