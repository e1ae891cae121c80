package nodes

/** A node of a modifier tree that can be traversed. */
interface TraversalNode

/** What a traversal does after a node. */
enum class TraversalAction { ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal }
