package app.chats

/** How the inbox takes a chat change in: a diff of the list it holds, or a full reload (ChangeKind). */
typealias DispatchType = ChangeKind
