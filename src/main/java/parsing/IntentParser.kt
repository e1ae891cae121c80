package parsing

import android.content.Context
import android.content.Intent
import ads.AdConfig
import app.chat.binding.ObjectHolder

/** Reads the extras an IntentRouter's config names from a broadcast (m_2 kind 8). */
object IntentParser {
    @JvmStatic
    fun parse(context: Context, intent: Intent?, config: AdConfig, holder: ObjectHolder): Map<String, Any?> {
        val extras = intent?.extras ?: return emptyMap()
        val result = LinkedHashMap<String, Any?>()
        for (key in config.extraKeys) {
            if (extras.containsKey(key)) {
                result[key] = extras.get(key)
            }
        }
        return result
    }
}
