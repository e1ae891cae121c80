package uk.co.lanridor.data.model.ui.chat.inbox

class ConversationByTitleComparator(
    private val selfUserId: Long
) : Comparator<BaseConversationModel> {

    /**
     * Advice conversations are sorted by the name the user sees rather than always by title.
     */
    private fun extractVisibleConversationName(item: BaseConversationModel) =
        if (item is AdviceConversationModel) {
            // NOTE: for Advice the visible title can differ from the conversation title when the user is the Requestor
            // It shall be the Advicer instead
            if (item.requestorId != null && item.requestorId == selfUserId) {
                item.title
            } else {
                item.requestorName
            }
        } else item.title

    override fun compare(c1: BaseConversationModel, c2: BaseConversationModel): Int {
        val c1Title = extractVisibleConversationName(c1)
        val c2Title = extractVisibleConversationName(c2)

        // Case-insensitive, so "alpha" and "Beta" sort as a, b.
        return c1Title.compareTo(c2Title, ignoreCase = true)
    }
}
