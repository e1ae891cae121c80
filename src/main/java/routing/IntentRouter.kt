package routing

import ads.AdConfig
import app.chat.binding.ObjectHolder

/**
 * Routes what IntentParser read from a broadcast (m_2 kind 8) to [listener]; [config] and [holder]
 * go to the parser.
 */
class IntentRouter(
    @JvmField val config: AdConfig,
    @JvmField val holder: ObjectHolder,
    private val listener: (Map<String, Any?>) -> Unit,
) {
    fun route(result: Map<String, Any?>) = listener(result)
}
