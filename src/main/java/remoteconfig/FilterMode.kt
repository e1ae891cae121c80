package remoteconfig

/**
 * Who a restricted feature is on for, by the lowercase name the remote configuration gives: no one,
 * everyone, or the users whose domain, organisation or network is on the feature's lists.
 */
enum class FilterMode(val value: String) {
    NONE("none"),
    ALL("all"),
    FILTERED("filtered"),
}
