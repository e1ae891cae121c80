package ads

/** The settings an IntentRouter hands to IntentParser with each broadcast (m_2 kind 8). */
class AdConfig(@JvmField val extraKeys: List<String>)
