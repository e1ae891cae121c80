package settings

/**
 * Where loaded properties go: owner holds the logger, values the property map.
 */
class ConfigTarget(val owner: Any, val values: java.util.concurrent.ConcurrentHashMap<String, Any>)
