package app.chats

/** How the inbox takes a chat change in: a diff of the list it holds, or a full reload. */
enum class DispatchType {
    DIFF,
    FULL_RELOAD,
}
