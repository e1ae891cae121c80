package layoutnode

/**
 * The layout a node sits in; nodes.coordinator places it.
 */
class LayoutNode(val nodes: NodeChain)

class NodeChain(val coordinator: ContentNode)
