package app.core2

/** The shared default values object (app.database.DependencyProvider kind 4 hands on [instance]). */
class ComposeDefaults private constructor() {
    companion object {
        @JvmField
        val instance = ComposeDefaults()
    }
}
