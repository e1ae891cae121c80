/*
 * Turns XMPP message stanzas into database updates and MimChange records, collecting changes in a
 * list the caller supplies and publishing them together as one MimChangeEvent. processStanza2
 * routes each stanza by kind: a sent carbon is unwrapped and re-entered recursively, error stanzas
 * and app-internal system subjects are dropped, displayed chat markers update MarkerEntity rows,
 * and messages with a body become MessageEntity rows or group affiliation events. Timestamps pass
 * between these steps as a "forward:timestamp" extension attached to the stanza and read back by
 * namespace. A batch is processed stanza by stanza into one list before a single publishChanges
 * call, as processArchive does for archive (MAM) pages.
 */
package app.changeaware

import app.conversation.DatabaseQuery
import app.data.room.FirstMessageBeforeQuery
import app.data.room.MessagesBetweenQuery
import app.db.DaoLambda
import app.events.MessageChangePublisher
import app.log.Logger2
import app.mapper.MessageReadState
import app.mapper.MimMessageMimeType
import app.messages.model.ChatEventType
import app.messages.model.MessageStatus
import app.messages.processor.BaseMessageProcessor
import app.messages.processor.MarkerMessageProcessor
import app.messages.processor.OutgoingMessageProcessor
import app.time.DateFormatting
import app.tracing.AppLog
import app.xmpp.extensions.TimestampExtension

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smackx.carbons.packet.CarbonExtension
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.muclight.MUCLightAffiliation
import org.jivesoftware.smackx.muclight.element.MUCLightElements

import uk.co.lanridor.zaldemex.MimChange
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.MarkerEntity
import uk.co.lanridor.zaldemex.internal.database.entity.MessageEntity
import uk.co.lanridor.zaldemex.model.MimConversation

/**
 * Dispatches incoming message stanzas (from the stream or from the archive) to chat marker and chat message
 * handling and publishes the resulting changes.
 */
class MessagesDispatcher(val messagesProcessor: OutgoingMessageProcessor,
                         val chatMarkerProcessor: MarkerMessageProcessor,
                         val messageChangePublisher: MessageChangePublisher) {

    /**
     * Processes the batch in list order with source MAM and no page, then publishes all collected
     * changes at once; with an empty list and a non-null eventType an event with no changes is
     * still sent.
     */
    fun processArchive(messages: ArrayList<Message>, eventType: MimChangeEvent.EventType?) {
        val changes = ArrayList<MimChange>()
        for (msg in messages) {
            processStanza2(msg, MessageSource.MAM, null, changes)
        }
        publishChanges(changes, eventType)
    }

    /**
     * Processes a single message stanza and collects the resulting changes in [changes].
     */
    fun processStanza2(
        pkt: Message,
        source: MessageSource,
        page: Int?,
        changes: ArrayList<MimChange>
    ) {
        // Carbon unwrapping runs only for live stream stanzas; archive stanzas go straight to the
        // error check.
        if (source == MessageSource.STREAM) {
            // A sent carbon: process the forwarded message instead, with a timestamp from the forward element
            val sentCarbonExt = pkt.getExtension(
                "sent",
                "urn:xmpp:carbons:2"
            ) as CarbonExtension?
            if (sentCarbonExt != null) {
                // Sent carbons are only accepted from the user's own bare JID
                val carbonUserProvider = messagesProcessor.userProvider
                // Builds this user's own JID from the user id; if it comes back null, the bare-JID
                // comparison below can never match, so every sent carbon is dropped.
                val ownJid = carbonUserProvider.jidResolver.toJid(
                    carbonUserProvider.requireIdentity().userId, false
                )
                val carbonFrom = pkt.from
                // A carbon with no sender, or from a bare JID other than the user's own, is logged
                // and dropped without adding any change.
                if (carbonFrom == null || carbonFrom.asBareJid() != ownJid?.asBareJid()) {
                    Logger2.warn(
                        "MessagesDispatcher",
                        "processStanza: ignoring sent carbon from: " + carbonFrom
                                + ", source: " + source + ", id: " + pkt.stanzaId
                    )
                    return
                }
                // Takes the forward element's delay stamp in milliseconds when present, otherwise
                // the current time, and attaches it as a "forward:timestamp" extension so the
                // marker and message paths below find a timestamp on the forwarded message.
                val delayInformation = sentCarbonExt.forwarded.delayInformation
                val forwardedMsg = sentCarbonExt.forwarded.forwardedStanza as Message
                if (delayInformation != null) {
                    val timestamp = delayInformation.stamp.time
                    val forwardedDelay = StandardExtensionElement.builder("data", "forward:timestamp")
                        .addAttribute("timestamp", timestamp.toString())
                        .build()
                    forwardedMsg.addExtension(forwardedDelay)
                } else {
                    val timestamp = Calendar.getInstance().timeInMillis
                    val forwardedDelay = StandardExtensionElement.builder("data", "forward:timestamp")
                        .addAttribute("timestamp", timestamp.toString())
                        .build()
                    forwardedMsg.addExtension(forwardedDelay)
                }

                // Re-enters with the unwrapped message and the same source, page and change list,
                // so it passes the same error, marker and body checks as any other stanza; the
                // outer carbon itself adds nothing.
                processStanza2(forwardedMsg, source, page, changes)
                return
            }
        }

        // Error stanzas are logged and dropped before any database access.
        if (pkt.error != null) {
            Logger2.warn(
                "MessagesDispatcher",
                "processStanza: message with error: " + pkt.error
                        + ", source: " + source + ", id: " + pkt.stanzaId
            )
            return
        }

        // The JSON_SYSTEM mime type text is treated as app-internal, so a stanza whose subject
        // equals it is dropped; this dispatcher uses that same text as the mime type of the
        // added-to-chat entry it builds below.
        if (pkt.subject == MimMessageMimeType.JSON_SYSTEM.text) {
            val tree = AppLog.tree
            tree.tag("MessagesDispatcher")
            tree.log(5, null, "processStanza: MimMessageMimeType.JSON_SYSTEM.text received.\n It should never be in incoming or outgoing message.\n It is app-internal type only.\n")
            return
        }

        // chat marker message
        if (pkt.hasExtension(ChatMarkersElements.DisplayedExtension.ELEMENT,
                ChatMarkersElements.NAMESPACE)
        ) {
            // The displayed-marker check comes before the body check, so a stanza carrying both a
            // displayed marker and a body is handled only as a marker.
            Logger2.info(
                "MessagesDispatcher",
                "processStanza: chat marker, source: " + source + ", id: " + pkt.stanzaId
            )
            val markerDao = chatMarkerProcessor.markerDao
            val messageDao = chatMarkerProcessor.messageDao
            Logger2.info(
                "ChatMarkerProcessor",
                "processChatMarkerDisplayed: chat marker Displayed, from: " + pkt.from + ", to: " + pkt.to
            )
            val userProvider = chatMarkerProcessor.userProvider
            // When the conversation JID from BaseMessageProcessor.getConversationJid equals this
            // user's id, the marker came from this user's other device; that branch only writes
            // the local MarkerEntity and adds no change, so on its own it leads to no published
            // event.
            if (userProvider.requireIdentity().userId == BaseMessageProcessor.getConversationJid(pkt)) {
                // marker sent by this user from another device
                val conversationId = chatMarkerProcessor.toConversationId(pkt)
                // Reads "forward:timestamp" by namespace; when it is absent the time falls back to
                // 0, and an element whose timestamp attribute is missing or not a whole number
                // throws from !! or toLong.
                val timestampExtension = pkt.getExtension("forward:timestamp")
                val timestamp: TimestampExtension
                if (timestampExtension != null) {
                    val timestampTime =
                        (timestampExtension as StandardExtensionElement).getAttributeValue("timestamp")!!
                            .toLong()
                    timestamp = TimestampExtension(timestampTime, 1)
                } else {
                    Logger2.warn(
                        "TimestampExtensionElement",
                        "timestamp element not found in message: " + pkt.stanzaId
                    )
                    timestamp = TimestampExtension(0L, 1)
                }
                // The marker's own time is only a starting value: it is replaced by the sentAt of
                // the marked message if stored, otherwise by the sentAt of the message
                // FirstMessageBeforeQuery returns.
                var time = timestamp.toDate().time
                Logger2.debug("ChatMarkerProcessor", "processOutgoingChatMarker: timestamp: " + DateFormatting.formatMillis(time))
                val markedId = ChatMarkersElements.DisplayedExtension.from(pkt).id!!
                // Looks up the marked message by the displayed marker's id, which must be present
                // because of !!; a null result means the message is not stored locally.
                val markedMessage = DatabaseQuery.performBlocking(
                    messageDao.db, true, false, DaoLambda(markedId, messageDao, 6)
                ) as MessageEntity?
                if (markedMessage != null) {
                    Logger2.debug(
                        "ChatMarkerProcessor",
                        "processOutgoingChatMarker: using sentAt from message marked as read (id: " + markedId
                                + ") to update outgoing marker time"
                    )
                    time = markedMessage.sentAt.time
                } else {
                    Logger2.info(
                        "ChatMarkerProcessor",
                        "processOutgoingChatMarker: no message with id: " + markedId
                                + " in the db to get sentAt and put update outgoing marker with it. Retrieving first message with timestamp < than marker timestamp"
                    )
                    val id = conversationId.id
                    val isGroup = conversationId.isGroup
                    // Asks FirstMessageBeforeQuery for a message of this conversation relative to
                    // the marker time; if it returns none, or one without sentAt, the marker time
                    // is kept.
                    val firstMessage = DatabaseQuery.performBlocking(
                        messageDao.db, true, false, FirstMessageBeforeQuery(time, id, isGroup, messageDao)
                    ) as MessageEntity?
                    if (firstMessage?.sentAt != null) {
                        Logger2.info(
                            "ChatMarkerProcessor",
                            "processOutgoingChatMarker: using sentAt from first message with timestamp < than marker timestampto update outgoing marker time"
                        )
                        time = firstMessage.sentAt.time
                    } else {
                        Logger2.warn(
                            "ChatMarkerProcessor",
                            "processOutgoingChatMarker: No messages for that conversation. Using marker timestamp to update outgoing marker time. This can result in unclearable unread count for that conversation, until somebody else in that conversation writes a message!"
                        )
                    }
                }
                // Stores the chosen time as both time values of the marker and returns without
                // touching any message row.
                markerDao.upsertMarker(MarkerEntity(conversationId, false, time, time))
                return
            }

            // marker sent by somebody else
            val conversationId = chatMarkerProcessor.toConversationId(pkt)
            val timestampExtension = pkt.getExtension("forward:timestamp")
            val timestamp: TimestampExtension
            if (timestampExtension != null) {
                val timestampTime =
                    (timestampExtension as StandardExtensionElement).getAttributeValue("timestamp")!!
                        .toLong()
                timestamp = TimestampExtension(timestampTime, 1)
            } else {
                Logger2.warn(
                    "TimestampExtensionElement",
                    "timestamp element not found in message: " + pkt.stanzaId
                )
                timestamp = TimestampExtension(0L, 1)
            }
            // Unlike the own-device branch, the raw timestamp value is used directly rather than
            // converted through toDate.
            val markerTime = timestamp.timestamp
            val markerTree = AppLog.tree
            markerTree.tag("ChatMarkerProcessor")
            markerTree.log(3, null, "processIncomingChatMarker: timestamp: " + DateFormatting.formatMillis(markerTime))
            val marker = chatMarkerProcessor.markerRepository.getOrCreate(conversationId, true)
            val userId = userProvider.requireIdentity().userId
            // The query must run before displayedAt is overwritten below, because it takes the
            // previous displayedAt as one end of the range: with displayedAt 1000 and a marker at
            // 5000 it spans 1000 to 5000, and a repeated marker at 5000 then spans only 5000 to
            // 5000.
            val messagesToBeUpdated = DatabaseQuery.performBlocking(
                messageDao.db, true, false,
                MessagesBetweenQuery(userId, conversationId.id, conversationId.isGroup, marker.displayedAt, markerTime, messageDao)
            ) as List<MessageEntity>
            marker.displayedAt = markerTime
            marker.updatedAt = markerTime
            markerDao.upsertMarker(marker)
            val markerChangeAwareRepository = chatMarkerProcessor.changeAwareRepository
            for (message in messagesToBeUpdated) {
                // A message still PENDING is set to SENT in both the entity and the database
                // before it is mapped, so the published message carries the new status.
                if (message.status == MessageStatus.PENDING) {
                    message.status = MessageStatus.SENT
                    markerChangeAwareRepository.messageDao.updateStatus(message.messageId, MessageStatus.SENT)
                }
                val mimMessage = message.toMimMessage()
                // Read state is checked against the marker as just updated, so it reflects the new
                // displayedAt.
                if (markerChangeAwareRepository.markerRepository.isRead(marker, message)) {
                    mimMessage.readState = MessageReadState.READ
                }
                // One STATUS update change is added per message in the range; an empty range adds
                // none.
                changes.add(
                    MimChange(
                        mimMessage,
                        MimChange.ObjectType.MESSAGE,
                        MimChange.ChangeType.UPDATE,
                        MimChange.AttributeType.STATUS,
                        null,
                        MessageReadState.READ
                    )
                )
            }
            val countTree = AppLog.tree
            countTree.tag("ChatMarkerProcessor")
            countTree.log(4, null, "number of messages to update: " + messagesToBeUpdated.size)
            return
        } else {
            // chat message
            if (pkt.body != null) {
                // Stanzas with a body are chat messages; group chat stanzas may first be taken as
                // MUC Light affiliation or configuration events and return early.
                Logger2.info(
                    "MessagesDispatcher",
                    "processStanza: chat message, source: " + source + ", id: " + pkt.stanzaId
                )
                val changeAwareRepository = messagesProcessor.changeAwareRepository
                val isGroup = pkt.type == Message.Type.groupchat
                if (isGroup) {

                    // Matches by extension namespace only, so any element in the MUC Light
                    // affiliations namespace qualifies.
                    if (pkt.hasExtension(MUCLightElements.AffiliationsChangeExtension.NAMESPACE)) {
                        val stanzaId = pkt.stanzaId
                        val messageDao = changeAwareRepository.messageDao
                        // Affiliation changes that are already stored are handled as ordinary messages below
                        if (DatabaseQuery.performBlocking(
                                messageDao.db, true, false, DaoLambda(stanzaId, messageDao, 6)
                            ) as MessageEntity? == null
                        ) {
                            // A not-yet-stored affiliation change returns at the end of this
                            // block, so processMessage never receives it.
                            Logger2.info("MessagesProcessor", "Room ${pkt.from} affiliation changes")
                            val attrs = MUCLightElements.AffiliationsChangeExtension.from(pkt)
                            val affiliations = attrs.affiliations
                            val userProvider = messagesProcessor.userProvider
                            val myUserId = userProvider.requireIdentity().userId
                            val myFullJid = userProvider.jidResolver.toJid(myUserId, false)
                            // Looks up this user's affiliation by the JID built from the user id;
                            // null means the stanza's affiliation list has no entry for this user.
                            val myAffiliationInRoom = affiliations[myFullJid]

                            // Removing or adding this user's own conversation happens only for
                            // live stanzas; archive replays skip to the check for other occupants.
                            if (source != MessageSource.MAM) {

                                val conversationId = messagesProcessor.toConversationId(pkt)
                                // An affiliation of none removes the conversation, and
                                // deleteConversation appends its changes to the shared list.
                                if (myAffiliationInRoom == MUCLightAffiliation.none) {
                                    // no affiliation - user is removed from group conversation
                                    Logger2.debug(
                                        "MessagesProcessor",
                                        "Removed from conversation $conversationId"
                                    )
                                    changeAwareRepository.deleteConversation(
                                        conversationId,
                                        changes
                                    )
                                } else {
                                    Logger2.debug(
                                        "MessagesProcessor",
                                        "Added to conversation $conversationId"
                                    )

                                    // The added-to-chat entry's time comes from
                                    // "forward:timestamp", falling back to a timestamp value of 0
                                    // when the element is absent.
                                    val msgTimestamp: Date
                                    // try to get timestamp from extension and parse it
                                    val tsExt =
                                        pkt.getExtension(
                                            "forward:timestamp"
                                        )
                                    if (tsExt != null) {
                                        val timestampTime =
                                            (tsExt as StandardExtensionElement).getAttributeValue("timestamp")!!
                                                .toLong()
                                        val ft =
                                            TimestampExtension(timestampTime, 1)
                                        msgTimestamp = ft.toDate()
                                    } else {
                                        Logger2.warn(
                                            "TimestampExtensionElement",
                                            "timestamp element not found in message: " + pkt.stanzaId
                                        )
                                        val dt =
                                            TimestampExtension(0L, 1)
                                        msgTimestamp = dt.toDate()
                                    }

                                    // Builds a local system entry of event type
                                    // THIS_USER_ADDED_TO_CHAT with the JSON_SYSTEM mime type and
                                    // status SENT, keyed by the stanza id.
                                    val messageMine = MessageEntity(
                                        pkt.stanzaId,
                                        conversationId,
                                        null,
                                        msgTimestamp,
                                        conversationId.id,
                                        "",
                                        "",
                                        MimMessageMimeType.JSON_SYSTEM.text,
                                        "",
                                        MessageStatus.SENT,
                                        ChatEventType.THIS_USER_ADDED_TO_CHAT,
                                        null
                                    )
                                    // The entry goes inside a ConversationEntity, and
                                    // createConversationIfNew receives the shared change list to
                                    // add to.
                                    changeAwareRepository.createConversationIfNew(
                                        ConversationEntity(
                                            messageMine.conversationId, 0, messageMine, null
                                        ), changes
                                    )
                                }
                            }

                            // Runs for archive and live stanzas alike: affiliations {me: member}
                            // give no change, {me: member, other: member} give one because the
                            // size exceeds 1, and {other: none} give one because this user has no
                            // entry.
                            if (myAffiliationInRoom == null || affiliations.size > 1) {
                                // affiliations of other occupants changed
                                val conversationId = messagesProcessor.toConversationId(pkt)
                                changes.add(
                                    MimChange(
                                        MimConversation(
                                            conversationId
                                        ),
                                        MimChange.ObjectType.CONVERSATION,
                                        MimChange.ChangeType.UPDATE,
                                        MimChange.AttributeType.AFFILIATION_OF_SOMEBODY,
                                        null
                                    )
                                )
                            }
                            // Returning here keeps the affiliation stanza from also being stored
                            // as a chat message.
                            return
                        }
                    }
                    // Configuration changes are dropped for every source; only live ones are
                    // logged.
                    if (pkt.hasExtension(MUCLightElements.ConfigurationsChangeExtension.NAMESPACE)) {
                        // room configuration changes are not handled
                        if (source != MessageSource.MAM) {
                            val tree = AppLog.tree
                            tree.tag("MessagesProcessor")
                            tree.log(4, null, "Room ${pkt.from} configuration change, ignore")
                        }
                        return
                    }
                }

                val conversationId = messagesProcessor.toConversationId(pkt)

                // Get sendTime from forward:send-timestamp extension
                var sendTimestampExtension =
                    pkt.getExtension(
                        "forward:send-timestamp"
                    )
                // A missing send timestamp falls back to 0, while a present element without a
                // numeric timestamp attribute throws.
                var sendTimestamp: TimestampExtension
                if (sendTimestampExtension != null) {
                    val timestampTime =
                        (sendTimestampExtension as StandardExtensionElement).getAttributeValue("timestamp")!!
                            .toLong()
                    sendTimestamp = TimestampExtension(
                        timestampTime,
                        0
                    )
                } else {
                    val errMessage =
                        "forward:send-timestamp element not found in message: " + pkt.stanzaId
                    val tree = AppLog.tree
                    tree.tag("SendTimestampExtensionElement")
                    tree.log(5, null, errMessage)
                    sendTimestamp = TimestampExtension(0L, 0)
                }
                // Treats the raw value as milliseconds since the epoch, so 1500 becomes a Date 1.5
                // seconds after the epoch.
                val calendar =
                    Calendar.getInstance()
                calendar.timeInMillis = sendTimestamp.timestamp
                val sendTime = calendar.time

                // Get timestamp from forward element
                val timestampExtension =
                    pkt.getExtension("forward:timestamp")
                var timestamp: TimestampExtension
                if (timestampExtension != null) {
                    val timestampTime =
                        (timestampExtension as StandardExtensionElement).getAttributeValue("timestamp")!!
                            .toLong()
                    timestamp = TimestampExtension(timestampTime, 1)
                } else {
                    Logger2.warn(
                        "TimestampExtensionElement",
                        "timestamp element not found in message: " + pkt.stanzaId
                    )
                    timestamp = TimestampExtension(0L, 1)
                }
                // The arrival timestamp goes through TimestampExtension.toDate, whereas the send
                // time above is set directly as milliseconds.
                val msgTimestamp = timestamp.toDate()
                val msg = MessageEntity(
                    pkt,
                    BaseMessageProcessor.getConversationJid(pkt),
                    conversationId,
                    sendTime,
                    msgTimestamp
                )
                // processMessage gets the entity with source, page and isGroup and appends its
                // changes to the shared list; every call in this document passes a null page.
                messagesProcessor.changeAwareRepository.processMessage(
                    msg, source, page, changes, isGroup
                )
                return
            }

            // third sort of messages - there are no chat markers or chat messages
            val tree = AppLog.tree
            tree.tag("MessagesDispatcher")
            tree.log(3, null, "processStanza: some other message, from MAM or Inbox?")
        }
    }

    /**
     * Sends the whole list as a single MimChangeEvent to messageChangePublisher, so a batch yields
     * one event; a dropped stream stanza, with no changes and no event type, yields none.
     */
    fun publishChanges(changes: ArrayList<MimChange>, mimChangeEventType: MimChangeEvent.EventType?) {
        if (changes.size > 0 || mimChangeEventType != null) {
            // publish also without changes when an event type is given
            val event = MimChangeEvent(changes, mimChangeEventType)
            messageChangePublisher.onNext(event)
        }
    }

}
