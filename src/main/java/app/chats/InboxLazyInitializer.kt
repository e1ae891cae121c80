package app.chats

/** A value of the inbox read on first use: the grouped conversations as they are then. */
class InboxLazyInitializer(val viewModel: InboxViewModel, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = viewModel.groupedConversations
}
