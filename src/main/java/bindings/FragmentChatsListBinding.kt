package bindings

/** The chats tab's binding (fragment_chats_list), app.chat.binding.SearchResultsBinding. */
typealias FragmentChatsListBinding = app.chat.binding.SearchResultsBinding
