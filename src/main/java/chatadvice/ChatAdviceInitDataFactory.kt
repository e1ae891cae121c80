package chatadvice

/**
 * The advice chat's init data as ChatAdviceActivity builds it from its extras: the mim conversation
 * is the chat (null until the chat is started), the conversation name is its title (what the send
 * presenter shows), the public team is the team. It also carries the tips row's tips (the advice's
 * tips, or the default tips where none were given, as the presenter reads requestorName) and the
 * requestor's avatar; the requestor's name and the requestor and user ids stay with the extras.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ChatAdviceInitData(
    telneRixId: Long?,
    publicTeamId: Long,
    adviceMimConversationId: String?,
    adviceConversationName: String?,
    defaultTipsForRequestors: String,
    adviceTipsForRequestors: String?,
    adviceRequestorId: Long?,
    adviceRequestorName: String?,
    adviceRequestorAvatar: Int?,
    adviceUserIds: ArrayList<Long>
): ChatAdviceInitData = ChatAdviceInitData(
    adviceMimConversationId,
    adviceMimConversationId,
    adviceConversationName,
    adviceRequestorAvatar?.toString(),
    adviceConversationName,
    publicTeamId,
    publicTeamId,
    telneRixId,
    adviceConversationName,
    null,
    chatTitle = adviceConversationName,
    requestorName = if (adviceTipsForRequestors.isNullOrBlank()) defaultTipsForRequestors else adviceTipsForRequestors,
    tipsCount = adviceRequestorAvatar,
    fallbackTitle = adviceConversationName
)
