package teamview

/** What the team chat's presenter and fragments ask of the team chat screen. */
interface ChatTeamListener {
    fun showLastActivity()

    fun onTitleChanged(newTitle: String?)

    fun close()
}
