/*
 * Tells whether a packed position falls inside a drag node, via AppUtils.
 */
package geometry

import app.drag.DragNode
import app.support2.AppUtils

internal fun containsPoint(node: DragNode, position: Long): Boolean = AppUtils.isInsideNode(node, position)
