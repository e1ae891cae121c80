package app.installations

/** Gives the id of this installation of the app. */
fun interface InstallationIds {
    fun getId(): String
}
