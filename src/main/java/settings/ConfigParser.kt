package settings

import config.ConfigSource
import org.json.JSONObject

/** Reads the crash-report settings the server sent. */
interface ConfigParser {
    fun parseSettings(config: ConfigSource, json: JSONObject): Settings
}
