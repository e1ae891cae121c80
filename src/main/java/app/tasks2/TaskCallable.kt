/*
 * Runs one of several unrelated background jobs, chosen by an integer kind, and casts owner and
 * payload to whatever that branch needs. call() is the single entry point, and each branch returns
 * its own result type boxed as Any?. The jobs are: finishing a work run and updating stored states
 * and dependents; reading and writing protobuf and config files under their store's lock; saving
 * fetch settings; looking up a conversation name; querying last activity over XMPP; creating or
 * updating chat messages and publishing change events; patching grouped conversation lists; and
 * starting the messaging service. The caller must pair each kind with owner and payload of
 * matching types, or the casts throw ClassCastException.
 */
package app.tasks2

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.compose.foundation.layout.t0_2

import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.UninitializedMessageException
import com.google.protobuf.h1_2

import java.io.FileNotFoundException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable

import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StanzaError
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.iqlast.LastActivityManager

import uk.co.lanridor.data.model.ui.MessageType
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceAction
import uk.co.lanridor.data.model.ui.chat.inbox.AdviceConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType
import uk.co.lanridor.zaldemex.MimChange
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.model.MimConversation
import uk.co.lanridor.zaldemex.model.MimMessageId
import uk.co.lanridor.screen.common.chat.grouped.fragment.ChatsListMimChangeHandler.FoundChatData

import applog.AppLog
import app.data.room.ConversationDao
import chatlist.ChatsChangeHandler
import chatlist.ReloadMode
import configsettings.FetchSettings
import configstorage.ConfigCache
import configstorage.ConfigContainer
import extensions.SenderExtension
import app.xmpp.extensions.TimestampExtension
import jids.UserJid
import listutil.Lists
import logging.LogHelper
import logutil.Logs
import messaging.MessagingServiceLauncher
import messaging.WakefulLauncher
import mimrequests.UpdateMessageRequest
import mimrequests.UploadFailedRequest
import protostore.ProtoFileStore
import app.conversation.DatabaseQuery
import remoteconfig.RemoteConfigClient
import repositories.ConversationRepository
import results.ResultSource
import usecases.GetLastActivityUseCase
import usecases.SendUploadFailedMessageUseCase
import usecases.UpdateNewMessageUseCase
import work.RetryResult
import work.SuccessResult
import work.WorkLogger
import work.WorkState

/**
 * Holds the branch selector and its two arguments in read-only properties, so every call() on one
 * instance runs the same branch against the same objects.
 */
class TaskCallable (val kind: Int,
                    val owner: Any?,
                    val payload: Any?) : Callable<Any?> {
    /**
     * Kinds 0 to 9 have their own branches, and every other value, negatives included, falls to
     * the final branch, which expects a Context and an Intent.
     */
    override fun call(): Any? {
        when(kind){
            0-> {
                val outcome = this.owner as RunResult
                val runner = this.payload as WorkRunner
                val workSpec = runner.workSpec
                val workSpecId = runner.workSpecId
                val specDao = runner.workSpecDao
                // Returns true when the run is handed back for another attempt, either rescheduled
                // or re-enqueued, and false when it ends here or the stored state rules out any
                // change.
                return if (outcome is FinishedRunResult) {
                    val result = outcome.result
                    val dao = specDao as androidx.work.impl.model.d_2
                    // The stored state is read before anything is written, so the branches below
                    // react to what the database holds now and not to the run outcome alone.
                    val state = dao.c(workSpecId)
                    val progressDao = runner.workDatabase.progressDao()
                    // This transaction call runs before the null check, so it happens even when no
                    // state exists for workSpecId.
                    compareAndSetTask(progressDao.database,false,true,DatabaseQuery(workSpecId,13))
                    // A null state means nothing is stored for workSpecId; nothing more is written
                    // and false is returned.
                    if (state == null) {
                        false
                    } else if (state == WorkState.RUNNING) {
                        if (result is SuccessResult) {
                            RunnerDefaults.code
                            WorkLogger.get()
                            // The result of workSpec.j() decides between resetPeriodic and
                            // recording a terminal state; the same test guards the non-retry
                            // failure branch below.
                            if (workSpec.j()) {
                                runner.resetPeriodic()
                            } else {
                                dao.h(WorkState.SUCCEEDED, workSpecId)
                                val outputData = result.outputData
                                // outputData is passed with workSpecId into a second
                                // compareAndSetTask call before any dependent is examined.
                                compareAndSetTask(dao.a,false,true,t0_2(20, outputData, workSpecId))
                                // One timestamp is taken before the loop, so every dependent
                                // released by this completion receives the same value through
                                // dao.g.
                                val currentTimeMillis = System.currentTimeMillis()
                                val dependencyDao = runner.dependencyDao


                                // Each dependent of this spec is checked on its own. A dependent
                                // not in BLOCKED is left as it is, and because && short-circuits,
                                // the query is never run for it.
                                for (dependentId in dependencyDao.dependentIds(workSpecId) as List<String>) {
                                    // a blocked dependent whose prerequisites are all done becomes runnable
                                    if (dao.c(dependentId) == WorkState.BLOCKED &&
                                        (compareAndSetTask(dependencyDao.database,true,false,DatabaseQuery(dependentId,9)) as Boolean)
                                        ) {
                                        RunnerDefaults.code
                                        WorkLogger.get()
                                        dao.h(WorkState.ENQUEUED, dependentId)
                                        dao.g(currentTimeMillis, dependentId)
                                    }
                                }

                            }
                            // Success returns false whether the spec was reset or marked
                            // SUCCEEDED, so no further attempt is requested.
                            false
                        } else if (result !is RetryResult) {
                            RunnerDefaults.code
                            WorkLogger.get()
                            if (workSpec.j()) {
                                runner.resetPeriodic()
                            } else {
                                runner.setFailed(result)
                            }
                            false
                        } else {
                            RunnerDefaults.code
                            WorkLogger.get()
                            // A retry reschedules with the fixed argument -256 and reports true.
                            runner.reschedule(-256)
                            true
                        }
                    } else if (state.isFinished) {
                        false
                    } else {
                        // Any state that is neither RUNNING nor finished is rescheduled with -512
                        // and reported as true.
                        runner.reschedule(-512)
                        true
                    }
                } else if (outcome is FailedRunResult) {
                    // A failed run goes straight to setFailed without reading the stored state.
                    runner.setFailed(outcome.result)
                    false
                } else if (outcome is ResetRunResult) {
                    val stopReason = outcome.stopReason
                    // Only when workSpec.c() is true does the reset reschedule, passing the
                    // outcome's stopReason through unchanged.
                    if (workSpec.c()==true) {
                        RunnerDefaults.code
                        WorkLogger.get()
                        runner.reschedule(stopReason)
                        return true
                    }
                    val dao = specDao as androidx.work.impl.model.d_2
                    val state = dao.c(workSpecId)
                    // With a null or finished state nothing is written. Otherwise the spec goes
                    // back to ENQUEUED, dao.i and dao.e are called with stopReason and -1L, and
                    // true is returned.
                    if (state == null || state.isFinished) {
                        RunnerDefaults.code
                        WorkLogger.get()
                        state.toString()
                        false
                    } else {
                        RunnerDefaults.code
                        WorkLogger.get()
                        state.toString()
                        dao.h(WorkState.ENQUEUED, workSpecId)
                        dao.i(stopReason,workSpecId)
                        dao.e(-1L,workSpecId)
                        true
                    }
                } else {
                    // Reached for any RunResult subtype other than the three handled above.
                    throw NoWhenBranchMatchedException()
                }
            }
            1-> {
                val readWriteProtoFile=owner as ProtoFileStore
                val migratedValues=this.payload as h1_2
                // The read here and the write in kind 2 both lock the store object, so they never
                // overlap for callers that share one store.
                synchronized(readWriteProtoFile) {
                    try {
                        // use closes the input stream on every exit, including the exceptions
                        // caught below.
                        val parsed = readWriteProtoFile.context.openFileInput(readWriteProtoFile.fileName).use { stream ->
                            val parser = migratedValues as com.google.protobuf.b0_2
                            val registry = com.google.protobuf.b0_2.b
                            // When no stream is available, the parser reads from a fixed byte
                            // array instead.
                            val input = if (stream == null) {
                                val bytes = com.google.protobuf.l0_2.b
                                com.google.protobuf.j.d(bytes, 0, bytes.size, false)
                            } else {
                                com.google.protobuf.i_2(stream)
                            }
                            val message = parser.a(input, registry)
                            input.a(0)
                            // A parsed message that fails the initialization check is rethrown as
                            // InvalidProtocolBufferException, which the catch below handles. An
                            // incomplete message therefore returns null, just as corrupt bytes do.
                            if (!com.google.protobuf.d0_2.o(message, true)) {
                                throw InvalidProtocolBufferException(UninitializedMessageException().message)
                            }
                            message
                        }
                        return parsed
                    } catch (e: InvalidProtocolBufferException) {
                        e.message
                       LogHelper.logHeadlessInfo()
                        return null
                    } catch (e2: FileNotFoundException) {
                        e2.message
                        LogHelper.logHeadlessInfo()
                        return null
                    }
                }
            }
            // Writes the bytes from protoValue.i() to the store's file. Mode 0 is
            // Context.MODE_PRIVATE, so earlier contents are replaced, not appended to, and the
            // value passed in is returned as the result.
            2->{
                val store=owner as ProtoFileStore
                val protoValue=payload as com.google.protobuf.a_2
                synchronized(store) {
                    store.context.openFileOutput(store.fileName, 0).use { fileOutputStream ->
                        fileOutputStream.write(protoValue.i())
                    }
                }
                return protoValue
            }
            3->{
                val remoteConfig=owner as RemoteConfigClient
                val settings=payload as FetchSettings
                val metadataClient=remoteConfig.metadataClient
                // Both settings go through one editor and are committed synchronously under the
                // client's lock, so anyone holding that lock sees both old values or both new
                // ones.
                synchronized(metadataClient.lock) {
                    metadataClient.preferences.edit().putLong("fetch_timeout_in_seconds", settings.fetchTimeoutSeconds)
                        .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds).commit()
                }
                return null
            }
            4->{
                // Delegates to writeFile, which saves the config container.
                return writeFile()
            }
            5->{
                val repository=owner as ConversationRepository
                val conversationSid=payload as String
                val conversationDao=repository.conversationDao as ConversationDao

                // The lookup runs through compareAndSetTask on the DAO's database; a missing
                // entity and a null displayName both yield an empty string.
                val conversationEntity = compareAndSetTask(conversationDao.database,true,false,DatabaseQuery(conversationSid,conversationDao,2)) as ConversationEntity?
                return conversationEntity?.displayName ?: ""
            }
            6->{
                val useCase=owner as GetLastActivityUseCase
                val mimConversation=payload as UserJid

                val logger=AppLog.logger
                val tag = "GetLastActivityUseCase"
                val logLevel = 2
                val message = "MimUseCase getLastActivity started ${Thread.currentThread()}"
                val throwable = null
                logger.tag(tag)
                logger.log(logLevel, throwable, message)

                val connection = useCase.connectionHolder.connection

                // These two checks throw instead of returning -1, so callers can tell an unusable
                // connection apart from a contact with no record.
                if (connection == null) {
                    throw java.lang.IllegalStateException("MimUseCase getLastActivity started, connection not initialized - ignoring call")
                }
                // A connection without stream management enabled is rejected as well.
                if(!connection.isSmEnabled) {
                    throw java.lang.IllegalStateException("MimUseCase getLastActivity started, but connection not yet ready - ignoring call")
                }

                val lastActivityManager=LastActivityManager.getInstanceFor(connection)
                var lastActivity = -1L
                try {

                    // On success, the server's value replaces the -1 default.
                    lastActivity = lastActivityManager.getLastActivity(mimConversation).lastActivity
                } catch (e: XMPPException.XMPPErrorException) {
                    // a missing record on the server leaves the result at -1
                    if (e.stanzaError.type != StanzaError.Type.CANCEL || e.stanzaError.condition != StanzaError.Condition.item_not_found) {
                        // Any other error type or condition propagates unchanged.
                        throw e
                    }
                }

                // The result is a Long: the reported last activity, or -1 when the server had no
                // item.
                return lastActivity
            }
            7->{
                val useCase=owner as SendUploadFailedMessageUseCase
                val mimUploadFailed=payload as UploadFailedRequest
                val identity=useCase.identityProvider.currentIdentity()

                val logger=AppLog.logger
                val tag = "SendUploadFailedMessageUseCase"
                val logLevel = 2
                val message = "MimUseCase SendUploadFailedMessageUseCase started ${Thread.currentThread()}"
                val throwable = null
                logger.tag(tag)
                logger.log(logLevel, throwable, message)

                val attachmentSid=mimUploadFailed.conversationId
                // The recipient address is built from the conversation id and the group flag. The
                // message is only stored locally and is never sent, and its stanzaId keys both
                // store calls.
                val packetId=useCase.jidFactory.create(attachmentSid,mimUploadFailed.isGroupChat)
                val unknownMessage=Message(packetId,null as String?)

                val date=useCase.clock.now()
                val changeList= ArrayList<MimChange>()

                val messageStore=useCase.messageStore

                // Insertion fills changeList, which is published before the failure mark, so
                // subscribers get the new message in one event and its failed status in a second.
                messageStore.insertMessage(unknownMessage,unknownMessage.stanzaId,mimUploadFailed,date,identity,null,changeList)

                val relay=useCase.changeRelay
                relay.onNext(MimChangeEvent(changeList,null))

                val changeList2= ArrayList<MimChange>()
                // A fresh list keeps the failure changes apart from the insert changes already
                // published.
                useCase.messageStore.markFailed(changeList2,unknownMessage.stanzaId)

                relay.onNext(MimChangeEvent(changeList2,null))
                // The returned id is the local stanzaId, the same one used for both store calls.
                return MimMessageId(unknownMessage.stanzaId)
            }
            8->{
                val useCase=owner as UpdateNewMessageUseCase
                val mimUpdateNewMessage=payload as UpdateMessageRequest
                val identity = useCase.identityProvider.currentIdentity()
                val publishRelay = useCase.changeRelay
                val messageStore = useCase.messageStore

                Logs.verbose("UpdateNewMessageUseCase", "MimUseCase updateNewMessage started " + Thread.currentThread())

                val containsUserId = mimUpdateNewMessage.isGroupChat
                // isGroupChat selects both the recipient address form and the message type below:
                // groupchat when true, chat otherwise.
                val packetId = useCase.jidFactory.create(mimUpdateNewMessage.conversationId, containsUserId)

                val message = Message(packetId,null as String?)

               Logs.verbose("UpdateNewMessageUseCase", "updateNewMessageUseCase - updateImageMessage")
                val mimAttachments = mimUpdateNewMessage.messageId
                // The outgoing stanza reuses the existing message id, so the stored update and the
                // sent message refer to the same record.
                message.setStanzaId(mimAttachments.value)

                val mimMessage = mimUpdateNewMessage.body
                message.setBody(mimMessage)
                message.setType(if (containsUserId) Message.Type.groupchat else Message.Type.chat)
                message.setSubject(mimUpdateNewMessage.subject)

                val senderExtension = SenderExtension(identity.userJid, mimUpdateNewMessage.senderName)

                val localMessageTimestamp=useCase.clock.now()
                val timeMillis=localMessageTimestamp.time
                // The timestamp comes from useCase.clock at the time of this update, not from the
                // original message; the second constructor argument is 0.
                val timestampExtension = TimestampExtension(timeMillis, 0)
                // Three extensions are attached: the sender's identity and name, the chat-marker
                // markable flag and the timestamp.
                message.addExtensions(Lists.of(arrayOf<ExtensionElement>(senderExtension,
                    ChatMarkersElements.MarkableExtension.INSTANCE, timestampExtension)))

                val list = ArrayList<MimChange>()
                // If updateBody throws, no update event goes out and only the failure event is
                // published. If send throws, the failure event is built from the same list, which
                // still holds the body changes, so those changes are published again together with
                // the failure mark.
                try {
                    messageStore.updateBody(mimAttachments.value, mimMessage, list)
                    publishRelay.onNext(MimChangeEvent(list,null))
                    useCase.messageSender.send(message,false,null)
                } catch (e: Exception) {
                    messageStore.markFailed(list, message.stanzaId)
                    publishRelay.onNext(MimChangeEvent(list,null))
                }

                // The request's message id is returned whether or not sending succeeded.
                return MimMessageId(mimAttachments.value)
            }
            9->{
                val handler=owner as ChatsChangeHandler
                val changeEvent=payload as MimChangeEvent

                val countMessage = "handle: changes count: " + changeEvent.changes.size
                val logger = AppLog.logger
                val tag = "ChatsMimChangeHndlr"
                val logLevel = 3
                val message = countMessage
                val throwable = null
                logger.tag(tag)
                logger.log(logLevel, throwable, message)

                // fullReload becomes true as soon as one change cannot be applied to the lists in
                // place. The loop stops at that change and later changes are not looked at.
                var fullReload = false
                for(change in changeEvent.changes as List<MimChange>){
                    when(change.objectType){
                        MimChange.ObjectType.CONVERSATION->{
                            Logs.debug("ChatsMimChangeHndlr","handleConversationChangeEvent: " + change.changeType + ", " + change.attributeType)
                            val conversation = change.data as MimConversation
                            // true when the lists cannot be patched in place and have to be reloaded
                            fullReload = run conversationChange@{
                                // INSERT and DELETE always ask for a full reload, because the
                                // lists below are only patched for updates to entries that already
                                // exist.
                                when(change.changeType){
                                    MimChange.ChangeType.INSERT,
                                    MimChange.ChangeType.DELETE->{
                                        return@conversationChange true
                                    }

                                    MimChange.ChangeType.UPDATE->{
                                        // An update to another member's affiliation leaves the
                                        // lists untouched and counts as no reload.
                                        if(change.attributeType!=MimChange.AttributeType.AFFILIATION_OF_SOMEBODY) {
                                            val groupedModel=handler.host.groupedConversations

                                            // The lists are searched in the order unread, team,
                                            // direct, advice, and the first hit wins. A
                                            // conversation found in unread is therefore never
                                            // looked for elsewhere.
                                            val pair = ChatsChangeHandler.findConversation(groupedModel.unreadConversations,conversation)
                                            val foundChatData =
                                                if(pair!=null)
                                                    FoundChatData(pair.first as MutableList<Any?>, (pair.second as Number).toInt(),GroupedChatsType.UNREAD)
                                                else{
                                                    ChatsChangeHandler.findConversation(groupedModel.teamConversations, conversation)?.let { teamPair->
                                                        FoundChatData(teamPair.first as MutableList<Any?>, (teamPair.second as Number).toInt(), GroupedChatsType.TEAM)
                                                    }
                                                    ?: ChatsChangeHandler.findConversation(groupedModel.directConversations,conversation)?.let { directPair->
                                                        FoundChatData(directPair.first as MutableList<Any?>, (directPair.second as Number).toInt(), GroupedChatsType.DIRECT)
                                                    }
                                                    ?: ChatsChangeHandler.findConversation(groupedModel.adviceConversations,conversation)?.let { advicePair->
                                                        FoundChatData(advicePair.first as MutableList<Any?>, (advicePair.second as Number).toInt(), GroupedChatsType.ADVICE)
                                                    }
                                                }
                                            // A conversation that is in none of the four lists
                                            // cannot be patched, so it triggers a full reload.
                                            if(foundChatData==null){
                                                return@conversationChange true
                                            }


                                            val baseConversationModel = foundChatData.chats.get(foundChatData.position) as BaseConversationModel


                                            val baseConversationModel2: BaseConversationModel
                                            // The old row is rebuilt as a new model of the same
                                            // subtype that carries the updated conversation and
                                            // keeps its other fields. Direct models get status,
                                            // star and backend id copied over after construction.
                                            if (baseConversationModel is TeamConversationModel) {

                                                baseConversationModel2 = TeamConversationModel(
                                                    baseConversationModel.teamId!!,
                                                    baseConversationModel.title,
                                                    conversation,
                                                    baseConversationModel.userIds,
                                                    baseConversationModel.teamAvatar,
                                                    baseConversationModel.discoverable,
                                                    baseConversationModel.autoAccept,
                                                    baseConversationModel.type,
                                                    baseConversationModel.containsDraftMessage()
                                                )
                                            } else if(baseConversationModel is AdviceConversationModel){
                                                // publicTeamId is asserted non-null, as teamId is
                                                // above; a null value throws NullPointerException
                                                // out of call().
                                                baseConversationModel2= AdviceConversationModel(baseConversationModel.id,baseConversationModel.publicTeamId!!,baseConversationModel.title,conversation,baseConversationModel.requestorId,baseConversationModel.requestorName,baseConversationModel.containsDraftMessage())

                                            } else if (baseConversationModel is DirectConversationModel) {
                                                val directConversationModel = DirectConversationModel(conversation)
                                                baseConversationModel2 = directConversationModel
                                                directConversationModel.setParticipantStatus(baseConversationModel.participantStatus)
                                                directConversationModel.setStarred(baseConversationModel.isStarred)
                                                directConversationModel.setParticipantBackendId(baseConversationModel.participantBackendId)
                                            } else {
                                                // Any other subclass found in a list raises an
                                                // exception that propagates out of call().
                                                throw IllegalStateException("Unexpected model in collection")
                                            }

                                            val rowMessage =
                                                baseConversationModel2.getLastMessage()

                                            // an accepted advice request leaves the list
                                            if(rowMessage.messageType==(MessageType.ADVICE_RESOLUTION)&&rowMessage.chatAdviceResolutionWrapper.action==ChatAdviceAction.ACCEPT){
                                                // The row is removed without replacement.
                                                // draftMessage is not set on the rebuilt model,
                                                // because the block returns here.
                                                foundChatData.chats.removeAt(foundChatData.position)
                                                return@conversationChange false
                                            }

                                            // With no unread messages, the row belongs in its type
                                            // list. A row in unread moves to that list, which is
                                            // then sorted with the handler's comparator, and a row
                                            // already in a type list is replaced in place.
                                            // Example: an unread team row whose count drops to 0
                                            // leaves unreadConversations and joins
                                            // teamConversations, which is re-sorted.
                                            if (conversation.unreadCount == 0) {

                                                when(foundChatData.chatsType){
                                                    GroupedChatsType.UNREAD->{
                                                        foundChatData.chats.removeAt(foundChatData.position)
                                                        if (baseConversationModel2 is TeamConversationModel) {
                                                            val teamConversations = handler.host.groupedConversations.teamConversations
                                                            teamConversations.add(baseConversationModel2)
                                                            Collections.sort(teamConversations, handler.conversationComparator())
                                                        } else if (baseConversationModel2 is DirectConversationModel) {
                                                            val directConversations = handler.host.groupedConversations.directConversations
                                                            directConversations.add(baseConversationModel2)
                                                            Collections.sort(directConversations, handler.conversationComparator())
                                                        } else {
                                                            // Only team, direct and advice models are accepted
                                                            // here.
                                                            if (baseConversationModel2 !is AdviceConversationModel) {
                                                                throw IllegalArgumentException("baseConversationModel is of unsupported type")
                                                            }
                                                            val adviceConversations = handler.host.groupedConversations.adviceConversations
                                                            adviceConversations.add(baseConversationModel2)
                                                            Collections.sort(adviceConversations, handler.conversationComparator())
                                                        }
                                                    }
                                                    GroupedChatsType.TEAM,GroupedChatsType.DIRECT,GroupedChatsType.ADVICE->{
                                                        foundChatData.chats.set(foundChatData.position,baseConversationModel2)
                                                    }
                                                    else->{
                                                    }
                                                }
                                            } else {
                                                // With unread messages, the row belongs in unread. A
                                                // row already there is replaced at its index, and a
                                                // row from a type list moves to unreadConversations,
                                                // which is re-sorted. Example: a direct row reaching
                                                // unreadCount 2 leaves directConversations and joins
                                                // the sorted unread list.
                                                when(foundChatData.chatsType){
                                                    GroupedChatsType.UNREAD->{
                                                        foundChatData.chats.set(foundChatData.position,baseConversationModel2)
                                                    }
                                                    GroupedChatsType.TEAM,GroupedChatsType.DIRECT,GroupedChatsType.ADVICE->{
                                                        foundChatData.chats.removeAt(foundChatData.position)
                                                        handler.host.groupedConversations.unreadConversations.add(baseConversationModel2)
                                                        Collections.sort(handler.host.groupedConversations.unreadConversations,handler.conversationComparator())
                                                    }
                                                    else->{
                                                    }
                                                }

                                            }
                                            // The draft is set after the model has been placed in
                                            // a list; the list holds the same object, so it sees
                                            // the draft as well.
                                            baseConversationModel2.setDraftMessage(conversation.draftMessage)
                                        }
                                    }
                                    else->{
                                        // Unknown change types are only logged and count as no
                                        // reload.
                                        Logs.warning("ChatsMimChangeHndlr", "handleConversationChangeEvent: unknown change type: " + change.changeType)
                                    }
                                }
                                false
                            }
                        }
                        // Message changes are ignored and leave fullReload as it is.
                        MimChange.ObjectType.MESSAGE->{
                        }
                        else->{
                            Logs.warning("ChatsMimChangeHndlr", "handle: unknown mim change type: " + change.objectType)
                        }
                    }
                    if (fullReload) {
                        break
                    }
                }
                // DIFF is returned when every conversation change was patched or ignored, and
                // FULL_RELOAD otherwise; an empty change list gives DIFF.
                return ResultSource.of(if (fullReload) ReloadMode.FULL_RELOAD else ReloadMode.DIFF)

            }
            else->{
                // Every kind outside 0 to 9 lands here.
                val context=owner as Context
                val startIntent=payload as Intent

                // The launcher is obtained from getInstance(). The start intent is added to its
                // pendingIntents queue before the service is resolved or started, so it stays
                // queued even when the start below fails.
                val launcher=MessagingServiceLauncher.getInstance()
                val matches = Log.isLoggable("FirebaseMessaging", 3)
                (launcher.pendingIntents as ArrayDeque<Intent>).offer(startIntent)

                val className = "com.google.firebase.MESSAGING_EVENT"
                var componentString: String? = null
                // This intent carries the messaging event action and is limited to this app's
                // package; it is used both to resolve and to start the service.
                val componentInfo=Intent(className)
                componentInfo.setPackage(context.packageName)

                // The resolved class name is cached on the launcher, so resolveService runs only
                // until one lookup succeeds. The lock keeps concurrent callers from resolving and
                // caching at the same time.
                synchronized(launcher){
                    val className2=launcher.serviceClassName as String?
                    componentString=
                        if(className2!=null) {
                            className2
                        }
                        else{
                            val resolveInfo = context.packageManager.resolveService(componentInfo, 0)
                            // A service is accepted only when it resolves, has serviceInfo and a
                            // name, and belongs to this app's package. Otherwise componentString
                            // stays null and nothing is cached, so the next call tries again.
                            if(resolveInfo==null || resolveInfo.serviceInfo==null || context.packageName != resolveInfo.serviceInfo.packageName || resolveInfo.serviceInfo.name==null){
                                null
                            }
                            else{
                                // A name starting with a dot is relative to the package, so
                                // ".MsgService" becomes the package name followed by
                                // ".MsgService"; other names are stored as they are.
                                launcher.serviceClassName =
                                    if(resolveInfo.serviceInfo.name.startsWith("."))
                                        context.packageName + resolveInfo.serviceInfo.name
                                    else
                                        resolveInfo.serviceInfo.name
                                launcher.serviceClassName as String?
                            }
                        }

                }

                // Without a resolved class, the intent keeps only its action and package, and the
                // start below uses that form.
                if(componentString!=null){
                    val matches2 = Log.isLoggable("FirebaseMessaging", 3)
                    componentInfo.setClassName(context.packageName,componentString as String)
                }
                // 401 stays as the result when starting throws SecurityException, because that
                // catch leaves it unchanged.
                var result=401

                try {
                    // The wakeful start is used only when the launcher reports the wake lock
                    // permission for this context.
                    val startService = if(launcher.hasWakeLockPermission(context)) WakefulLauncher.startWakefulService(context,componentInfo) else context.startService(componentInfo)
                    // A null ComponentName from the start call maps to 404, and a started service
                    // maps to -1.
                    result=
                        if(startService==null){
                            404
                        }
                        else{
                            -1
                        }

                }
                catch (e: SecurityException){

                }
                catch (e: IllegalStateException){
                    e.toString()
                    // An IllegalStateException while starting gives 402.
                    result=402
                }

                // The result is an Int: -1, 401, 402 or 404, depending on the path taken above.
                return result
            }
        }
    }



    /**
     * Locks the storage object so writes through the same storage never interleave, and returns
     * null. Mode 0 is Context.MODE_PRIVATE, so each call replaces the whole file.
     */
    private fun writeFile(): Any? {

        val cache=owner as ConfigCache
        val container=payload as ConfigContainer
        val fileStorage=cache.storage
        synchronized(fileStorage) {
            val stream = fileStorage.context.openFileOutput(fileStorage.fileName, 0)
            try {
                // The text of contents.toString() is encoded as UTF-8. If write throws, the
                // finally block still closes the stream and the exception propagates out of
                // call().
                stream.write(container.contents.toString().toByteArray(Charsets.UTF_8))
            } finally {
                stream.close()
            }
        }
        return null
    }


}
