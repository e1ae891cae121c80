package lists

/** The name ChatConversationFragment gives listutil.ListUtils. */
typealias ListUtils = listutil.ListUtils
