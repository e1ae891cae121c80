/*
 * Wraps a FingerPath list in one Serializable value type.
 */
package uk.co.lanridor.screen.common.paint

import drawing.FingerPath
import java.io.Serializable

data class PaintElements(
    val fingerPaths: List<FingerPath>
) : Serializable
