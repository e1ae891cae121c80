package cards

/** Whether the user was added to a team or removed from it. */
enum class ChangeType {
    ADD,
    REMOVE
}
