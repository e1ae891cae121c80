package app.forum

/** How the edit-forum screen is opened: view only, edit an existing forum, or create a new one. */
enum class EditMode {
    READ_ONLY,
    WRITE,
    CREATE
}
