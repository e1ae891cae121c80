package events

import androidx.compose.ui.Modifier

/** Kind 4: folds the elements of a modifier into one, in order (target is the composer). */
class EventPayload(val kind: Int, val target: Any?) : (Modifier, Modifier.Element) -> Modifier {
    override fun invoke(acc: Modifier, element: Modifier.Element): Modifier = acc.then(element)
}
