package chat.view

/**
 * One entry of a message's action menu: its title, the icon beside it (none when null) and what
 * it does when chosen.
 */
class ChatAction(
    val titleRes: Int,
    val action: () -> Any?,
    val iconRes: Int?
) {
    /** Runs the entry's action. */
    fun onClick() {
        action()
    }
}
