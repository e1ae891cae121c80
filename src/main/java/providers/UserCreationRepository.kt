package providers

import android.content.Context

/**
 * Supplies what the team screens' intent factories are built with; kind 19 (the only kind the
 * screens build) supplies the screen's activity as the context intents start from.
 */
class UserCreationRepository(val kind: Int, val target: Any) {
    fun get(): Any = when (kind) {
        19 -> target as Context
        else -> throw IllegalArgumentException("kind $kind")
    }
}
