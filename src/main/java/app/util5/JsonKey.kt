package app.util5

/**
 * Keys of the values the app reads from and writes to JSON.
 */
enum class JsonKey(val key: String) {
    Meta_Install_Referrer("meta_install_referrer")
}
