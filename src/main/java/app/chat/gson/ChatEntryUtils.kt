package app.chat.gson

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import uk.co.lanridor.data.model.ui.BaseChatEntryModel
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.MessageType
import uk.co.lanridor.data.model.ui.chat.common.FindPositionToInsertResultModel

/**
 * Utility object to support grouping logic for chat messages.
 */
object ChatEntryUtils {
    /** Maximum time gap (1 minute) between messages to group them. */
    val GROUP_WINDOW_MS = TimeUnit.MINUTES.toMillis(1)

    const val NONE = 0

    /** The grouping state the inbox's last-message model reads first (no grouping yet: NONE). */
    const val state = NONE

    /** The screens hand this utility to their use cases as ChatEntryUtils(): that is this object. */
    operator fun invoke(): ChatEntryUtils = this

    /**
     * Determines whether two messages should be grouped together based on sender, timestamp, and message type.
     *
     * @param message The current message to evaluate.
     * @param prevMessage The previous message for comparison, or null.
     * @return True if the messages can be grouped; false otherwise.
     */
    fun canGroup(message: MessageModel, prevMessage: MessageModel?): Boolean =
        prevMessage?.let {
            val sameSender = it.senderBackendId == message.senderBackendId
            // abs makes the order of the two messages irrelevant. Dates 60000 ms apart still
            // group; 60001 ms apart do not.
            val timeDiff = abs((message.date ?: return@let false).time - (it.date ?: return@let false).time)
            val withinTimeWindow = timeDiff <= GROUP_WINDOW_MS

            // Both messages must be groupable, so a system, advice-resolution or pager-action
            // message breaks a run.
            sameSender && withinTimeWindow && isGroupable(message) && isGroupable(it)
        } ?: false

    /**
     * Checks whether a message is eligible for grouping based on its type.
     *
     * @param message The message to check.
     * @return True if the message type supports grouping; false otherwise.
     */
    fun isGroupable(message: MessageModel?): Boolean =
        message != null &&
            message.messageType != MessageType.ADVICE_RESOLUTION &&
            message.messageType != MessageType.PAGER_ACTION &&
            message.messageType != MessageType.SYSTEM

    /**
     * Finds the message immediately preceding the given message in a list of chat entries.
     *
     * Iterates through chat entries until the specified message is found, then returns the previous message in the sequence.
     *
     * @param chatEntryList The list of chat entries to search.
     * @param message The message to find the predecessor for.
     * @return The previous message, or null if not found.
     */
    fun findPreviousMessage(
        chatEntryList: ArrayList<BaseChatEntryModel>,
        message: MessageModel
    ): MessageModel? {
        // Only MessageModel entries count. If message is first this stays null; if message is not
        // in the list, the last MessageModel is returned.
        var prevMessage: MessageModel? = null
        for (chatEntry in chatEntryList) {
            if (chatEntry is MessageModel) {
                if (chatEntry.id == message.id) {
                    break
                } else {
                    prevMessage = chatEntry
                }
            }
        }
        return prevMessage
    }
    /**
     * Finds the appropriate position in a list of chat messages
     * where a new message should be inserted based on timestamp ordering.
     *
     * This method searches the given list of chat entries for the correct insert index
     * by comparing the timestamp of the provided message with the dates of existing messages.
     * If no timestamp is present on the message or no suitable position is found,
     * it appends the message to the end of the list.
     *
     * @param chatEntries The list of existing chat messages, assumed to be sorted by date.
     * @param message The new message to be inserted.
     * @return The insert position, the message entry before it and the message entry at it, if any.
     */
    fun findInsertPosition(chatEntries: ArrayList<BaseChatEntryModel>, message: MessageModel): FindPositionToInsertResultModel {
        val messageDate = message.date
        var position: Int
        var lastChatEntry: BaseChatEntryModel?
        var lastMessageEntry: MessageModel? = null

        if (messageDate != null) {
            position = 0
            lastChatEntry = null

            // position counts every entry passed, including non-message ones. lastChatEntry is
            // always the entry just before position.
            for (chatEntry in chatEntries) {
                when (chatEntry) {
                    is MessageModel -> {
                        // Check if the current chat entry is after the message's date
                        // If so, we have found the position to insert the message
                        val entryDate = chatEntry.date
                        // Using >= inserts the new message before existing ones with the same
                        // time, and entries with no date are passed over. Example: dates 1, 3, 5
                        // and a message dated 3 give position 1, after the entry dated 1.
                        if (entryDate != null && entryDate >= messageDate) {
                            lastMessageEntry = chatEntry
                            break
                        }
                    }
                }
                // This is skipped on break, so lastChatEntry stays the entry before the insert
                // point.
                lastChatEntry = chatEntry
                position++
            }
        } else {
            // The message date is not present so return the last message in the list
            lastChatEntry = if (chatEntries.isNotEmpty()) chatEntries[chatEntries.size - 1] else null
            // With no date the message goes at the end, and lastMessageEntry stays null.
            position = chatEntries.size
        }

        // If the entry before the insert point is not a MessageModel, the preceding message is
        // null; no earlier message is searched for.
        return FindPositionToInsertResultModel(position, lastChatEntry as? MessageModel, lastMessageEntry)
    }
}
