package app.restrictions

/** The keys of the app's managed configuration. */
enum class RestrictionKey(val key: String) {
    API_URL("api_url")
}
