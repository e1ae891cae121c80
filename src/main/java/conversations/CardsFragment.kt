package conversations

/**
 * What an archived pager conversation row hands its click to (ArchivedConversationViewHolder,
 * ClickHandler 24): the archived pagers screen, which opens the conversation.
 */
interface CardsFragment
