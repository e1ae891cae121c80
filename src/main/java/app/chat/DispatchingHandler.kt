/*
 * A single callback object that stands in for many listener and mapper interfaces, with the `type`
 * code choosing what the shared methods (accept, map, onAction, attachCompleter) do and `target`
 * cast to whatever class the chosen branch needs. Methods that belong to only one interface ignore
 * `type` and always cast `target` the same way. The largest branch, map with type 20, walks a
 * batch of MIM change events and inserts new advice messages into a chat view model's entry list,
 * fixing header, footer and date-header state around each insertion. Every branch relies on the
 * caller pairing `type` with a `target` of the right class; a mismatch throws ClassCastException
 * at the cast.
 */
package app.chat

import actions.ActionTarget
import advice.ArchivedAdviceMimChangeHandler
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.camera.core.impl.b2_2
import androidx.camera.core.impl.n2_2
import asyncfunctions.AsyncMapper
import authflow.AuthFlow
import capture.RequestCompleteListener
import app.chat.gson.ChatEntryUtils
import app.ui.base.ItemClickListener
import uk.co.lanridor.screen.selectteam.`BaseSelectTeamActivity$BaseSelectTeamView`
import codecs.CodecInfo
import codecs.CodecUtil
import codecs.ScoreProvider
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.domain.common.BaseModel
import com.ixtalia.utils.common.Formatter
import com.veldevex.domain.common.CreateRoomResponseDM
import completers.Completer
import completers.CompleterResolver
import dateheaders.DateHeaderInserter
import dialogs.DialogAction
import editing.UndoStateListener
import emitters.ResultEmitter
import executors.ExecutorProvider
import functional.Consumer
import functions.Mapper
import handlers.IndexedHandler
import invokers.ResultInvoker
import lambdas.IndexedLambda
import listenable.ListenableResult
import logging.Logs
import logutil.LogHelpers
import media.TrackFormat
import reactive.SingleResult
import reactive.SubscribeAction
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.backend.auth.GetRefreshTokenResponse
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.MessageType
import uk.co.lanridor.data.model.ui.chat.common.FindPositionToInsertResultModel
import uk.co.lanridor.data.model.ui.common.DateModel
import uk.co.lanridor.zaldemex.MimChange
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.model.MimMessage
import uk.co.lanridor.screen.imageeditor.ImageEditorActivity
import uk.co.lanridor.usecase.auth.GetRefreshTokenUseCase
import uk.co.lanridor.usecase.auth.SsoAuthorizeRequest
import uk.co.lanridor.usecase.auth.SsoAuthorizeUserUseCase
import uk.co.lanridor.usecase.auth.ValidateUserRequest
import uk.co.lanridor.usecase.auth.ValidateUserUseCase
import uk.co.lanridor.usecase.cards.UpdateCardUseCase
import uk.co.lanridor.usecase.images.SendImageWithoutIdToEmailUseCase
import uk.co.lanridor.usecase.mim.LoadMessagesUseCase
import uk.co.lanridor.usecase.teams.UpdateTeamUserPreferencesUseCase
import uk.co.lanridor.usecase.users.LoadInterestsUseCase
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase
import videocapture.StreamUpdateObserver
import videocapture.VideoCaptureSession
import viewmodel.MimChatViewModel

/**
 * Type codes used: onAction 23; attachCompleter 25; accept 2, 5, 6, 9, 17, 21; map 1, 3, 4, 7, 8,
 * 10, 12, 13, 14, 15, 16, 18, 20. Any other code falls to each method's else branch, which in
 * accept and map casts target to ResultInvoker.
 */
class DispatchingHandler(val type: Int, val target: Any?) :
    ItemClickListener,
    Mapper<Any?, Any?>,
    Consumer<Any?>,
    SubscribeAction,
    AsyncMapper,
    UndoStateListener,
    DialogAction,
    CompleterResolver,
    w20.ConfirmCallback,
    ScoreProvider {
    /**
     * A null target makes the click do nothing, but the model must still be a CardModel or the
     * cast throws.
     */
    override fun onItemClick(model: BaseModel) {
        val handler = target as CardClickHandler?
        val card = model as CardModel
        handler?.onCardClicked(card)
    }

    /** Type 23: the team selection screen's inline error retry loads the teams again. */
    override fun onRetryClicked() {
        (target as `BaseSelectTeamActivity$BaseSelectTeamView`).presenter.loadPage(0)
    }

    /**
     * Every type other than 23 is treated as an ErrorHelper whose context must be non-null, since
     * the !! throws otherwise.
     */
    override fun onAction() {
        when (type) {
            23 -> (target as ActionTarget).callback.trigger()
            else -> {
                val context = (target as ErrorHelper).context!!
                val url = context.getString(R.string.support_link)
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                intent.addCategory("android.intent.category.DEFAULT")
                // Checking resolveActivity first means a device with no app for the VIEW intent
                // simply ignores the tap instead of startActivity throwing
                // ActivityNotFoundException.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * The result is only a descriptive label: for type 25 the stream-update key plus the
     * completer's hash, otherwise the listener's string form.
     */
    override fun attachCompleter(completer: Completer): Any? =
        when (type) {
            25 -> {
                val observable = target as n2_2
                // The completer's hash is stored under the same key that the returned label
                // repeats, so the two can be matched up.
                val hash: Int = completer.hashCode()
                (observable.b.g as b2_2).a.put("androidx.camera.video.VideoCapture.streamUpdate", hash)
                // This flag is shared by the stream observer and the cancellation listener created
                // next, giving both the same on/off state.
                val flag = AtomicBoolean(false)
                val streamObserver = StreamUpdateObserver(flag, completer, observable)
                completer.addCancellationListener(
                    org.jivesoftware.smack.util.a_2(flag, observable, streamObserver, 14),
                    ExecutorProvider.directExecutor(),
                )
                observable.b.b(streamObserver)
                // %x prints the hash in lowercase hex, so a completer whose hashCode is 26 gives
                // the label ending "[0x1a]".
                String.format(
                    "%s[0x%x]",
                    "androidx.camera.video.VideoCapture.streamUpdate",
                    completer.hashCode(),
                )
            }

            else -> {
                // Any non-25 type hands the completer to the listener object itself, replacing
                // whatever completer it held.
                val listener = target as RequestCompleteListener
                listener.completer = completer
                "RequestCompleteListener[$listener]"
            }
        }

    override fun subscribe(emitter: ResultEmitter) {
        SendImageWithoutIdToEmailUseCase.subscribeSend(target as SendImageWithoutIdToEmailUseCase, emitter)
    }

    /**
     * Scores 0 straight away when the codec's MIME type matches neither the track's sample MIME
     * type nor its alternative. When one of them matches, the score is 1 only if both support
     * checks pass, the first one called with false. Otherwise it is also 0.
     */
    override fun getScore(o: Any?): Int {
        val item = target as TrackFormat
        val params = o as CodecInfo
        val mimeType = params.mimeType
        if (mimeType != item.sampleMimeType &&
            mimeType != CodecUtil.getAlternativeMimeType(item)
        ) {
            return 0
        }
        return if (params.isFormatSupported(item, false) &&
            params.isFormatFunctionallySupported(item)
        ) 1 else 0
    }

    /**
     * The lambda's return value must be a ListenableResult, or the cast throws.
     */
    override fun apply(o: Any?): ListenableResult {
        return (target as IndexedLambda).invoke(o) as ListenableResult
    }

    /**
     * GONE removes the undo button from layout rather than just hiding it. The done button's
     * enabled state always follows the same flag. The cast on this line smart-casts target, so the
     * next line can use it as an ImageEditorActivity.
     */
    override fun setUndoDoneEnabled(z: Boolean) {
        (target as ImageEditorActivity).undoButton.visibility = if (z) View.VISIBLE else View.GONE
        target.doneButton.isEnabled = z
    }

    /**
     * The videoCapture argument is not kept; only the observable becomes the target, paired with
     * type 25.
     */
    constructor(videoCapture: VideoCaptureSession, observable: n2_2) : this(25, observable)

    override fun accept(o: Any?) {
        when (type) {
            2 -> SsoAuthorizeUserUseCase.onAuthorizeResult(target as SsoAuthorizeRequest, o)
            5 -> SsoAuthorizeUserUseCase.onAuthorizeEvent(target as SsoAuthorizeRequest, o)
            6 -> ValidateUserUseCase.onValidateResult(target as ValidateUserRequest, o)
            9 -> ValidateUserUseCase.onValidateEvent(target as ValidateUserRequest, o)
            17 -> LoadSpecialitiesUseCase.onSpecialitiesLoaded(target as IndexedHandler, o)
            21 -> {
                val viewModel = target as MimChatViewModel
                // The cast only asserts the event type (it throws on anything else); the refresh
                // itself does not read the event.
                o as MimChangeEvent
                viewModel.refreshMessages()
            }

            else -> (target as ResultInvoker).invoke(o)
        }
    }

    override fun map(o: Any?): Any? {
        when (type) {
            1 -> return GetRefreshTokenUseCase.saveSessionFrom(
                target as GetRefreshTokenUseCase,
                o as GetRefreshTokenResponse,
            )

            3 -> return SsoAuthorizeUserUseCase.mapAuthorizeResponse(target as AuthFlow, o)
            4 -> return SsoAuthorizeUserUseCase.mapAuthorizeResult(target as SsoAuthorizeRequest, o)
            7 -> return ValidateUserUseCase.mapValidateResponse(target as IndexedHandler, o)
            8 -> return ValidateUserUseCase.mapValidateResult(target as ValidateUserRequest, o)
            10 -> return UpdateCardUseCase.mapUpdatedCard(target as ResultInvoker, o)
            12 -> return SendImageWithoutIdToEmailUseCase.mapSendResponse(target as IndexedHandler, o)
            13 -> return SendImageWithoutIdToEmailUseCase.mapSendResult(target as IndexedLambda, o)
            14 -> return LoadMessagesUseCase.mapMessages(
                target as LoadMessagesUseCase,
                o as List<MimMessage>
            )

            15 -> return UpdateTeamUserPreferencesUseCase.mapPreferences(target as ResultInvoker, o)
            16 -> return LoadInterestsUseCase.mapInterests(target as ResultInvoker, o)
            18 -> return LoadSpecialitiesUseCase.mapSpecialities(target as ResultInvoker, o)
            // Handles one change batch for an archived advice conversation. It inserts each new
            // advice message into viewModel.chatEntries and returns the same event wrapped in a
            // SingleResult.
            20 -> {
                val message: ArchivedAdviceMimChangeHandler = target as ArchivedAdviceMimChangeHandler
                val event: MimChangeEvent
                val changes: List<MimChange>
                event = o as MimChangeEvent
                val message0 = "handle: number of events: " + event.changes
                    .size
                val logTree = Logs.tree
                logTree.tag("ArchivedAdviceMimCH")
                logTree.log(4, null, message0)
                changes = event.changes as List<MimChange>
                val changeIterator: Iterator<MimChange> = changes.iterator()
                // The label lets the nested when and for blocks jump straight to the next change,
                // skipping the rest of the handling for the current one.
                changeLoop@ while (changeIterator.hasNext()) {
                    val change: MimChange = changeIterator.next()
                    val objectType: MimChange.ObjectType
                    objectType = change.objectType
                    LogHelpers.debug("ArchivedAdviceMimCH", "handle: $objectType")
                    when (objectType) {
                        MimChange.ObjectType.MESSAGE -> {
                            // Only message changes for the handler's own conversationId whose
                            // payload is an advice message get past this filter.
                            if (message.conversationId != (change.payload as MimMessage).conversationId ||
                                !(change.payload as MimMessage).isAdvice
                            ) continue@changeLoop
                            val viewModelMim: MimChatViewModel = message.viewModel
                            val changeType: MimChange.ChangeType = change.changeType
                            val mimMessage: MimMessage = change.payload as MimMessage
                            var `object`: Any? = change.value
                            // The Date is formatted only for the verbose log line below; the value
                            // itself is not used otherwise.
                            if (`object` is Date) {
                                `object` = Formatter.formatTimestamp(`object`)
                            }
                            LogHelpers.verbose(
                                "ArchivedAdviceMimCH",
                                "handleMessageChange: " + mimMessage.id + ", " + changeType + ", " + change.key + ", " + `object`,
                            )
                            when (changeType) {
                                // UPDATE changes are ignored, so edits to an already shown advice
                                // message do not change its entry.
                                MimChange.ChangeType.UPDATE ->
                                    continue@changeLoop

                                MimChange.ChangeType.INSERT -> {
                                    // A linear scan by id drops an INSERT whose message is already
                                    // in the list, so a repeated INSERT event cannot add a
                                    // duplicate entry.
                                    for (next in viewModelMim.chatEntries) {
                                        if (next is MessageModel &&
                                            next.id == mimMessage.id
                                        ) {
                                            val skipLogTree = Logs.tree
                                            skipLogTree.tag("ArchivedAdviceMimCH")
                                            skipLogTree.log(
                                                4,
                                                null,
                                                "handleMessageChange: skipping INSERT, message already exists",
                                            )
                                            continue@changeLoop
                                        }
                                    }
                                    val insertMessage =
                                        "insertMessage: " + mimMessage.id + ", status: " + mimMessage.status
                                    val insertLogTree = Logs.tree
                                    insertLogTree.tag("ArchivedAdviceMimCH")
                                    insertLogTree.log(4, null, insertMessage)
                                    val insertedChatEntry = MessageModel(message.currentUserId, mimMessage)
                                    val findPositionToInsertResult: Int
                                    val messageBeforeNewMessage: MessageModel?
                                    val messageAfterNewMessage: MessageModel?
                                    if (mimMessage.timestamp == null) {
                                        findPositionToInsertResult = viewModelMim.chatEntries.size
                                        messageBeforeNewMessage = null
                                        messageAfterNewMessage = null
                                    } else {
                                        val result: FindPositionToInsertResultModel =
                                            ChatEntryUtils.findPositionToInsert(viewModelMim.chatEntries, insertedChatEntry)
                                        findPositionToInsertResult = result.positionToInsert
                                        messageBeforeNewMessage = result.messageBefore
                                        messageAfterNewMessage = result.messageAfter
                                    }
                                    val sameGroupAsBefore =
                                        ChatEntryUtils
                                            .isSameGroup(insertedChatEntry, messageBeforeNewMessage)
                                    val sameGroupAsAfter =
                                        ChatEntryUtils
                                            .isSameGroup(insertedChatEntry, messageAfterNewMessage)
                                    // A message in the same group as the one before it hides its
                                    // header. It shows its footer when the next message is in a
                                    // different group, or while its own status is PREPARING or
                                    // PENDING.
                                    insertedChatEntry.setShowHeader(!sameGroupAsBefore)
                                    insertedChatEntry.setShowFooter(
                                        !sameGroupAsAfter ||
                                                insertedChatEntry.messageStatus == MessageModel.MessageStatus.PREPARING ||
                                                insertedChatEntry.messageStatus == MessageModel.MessageStatus.PENDING,
                                    )
                                    viewModelMim.prepareMessage(insertedChatEntry)
                                    // Inserting at index p pushes the old entry at p to p+1, which
                                    // is why the neighbours are updated at p-1 and p+1 below.
                                    viewModelMim.chatEntries.add(
                                        findPositionToInsertResult,
                                        insertedChatEntry,
                                    )
                                    val previousMessagePosition: Int =
                                        findPositionToInsertResult - 1
                                    if (messageBeforeNewMessage != null) {
                                        // The previous message is replaced by a recomputed deep
                                        // copy rather than changed in place. Its footer now
                                        // depends on whether the new message continues its group.
                                        val copyOfMessage: MessageModel =
                                            messageBeforeNewMessage.deepCopy()
                                        copyOfMessage.setShowFooter(
                                            !sameGroupAsBefore ||
                                                    messageBeforeNewMessage.messageStatus == MessageModel.MessageStatus.PREPARING ||
                                                    messageBeforeNewMessage.messageStatus == MessageModel.MessageStatus.PENDING,
                                        )
                                        viewModelMim.prepareMessage(copyOfMessage)
                                        viewModelMim.chatEntries.set(
                                            previousMessagePosition,
                                            copyOfMessage,
                                        )
                                    }
                                    // Example: inserting at 5 leaves the previous message at 4 and
                                    // moves the following one from 5 to 6.
                                    val nextMessagePosition: Int =
                                        findPositionToInsertResult + 1
                                    if (messageAfterNewMessage != null) {
                                        val copyOfMessage: MessageModel =
                                            messageAfterNewMessage.deepCopy()
                                        // The following message shows its header again when the
                                        // new message is not in its group.
                                        copyOfMessage.setShowHeader(!sameGroupAsAfter)
                                        viewModelMim.prepareMessage(copyOfMessage)
                                        viewModelMim.chatEntries.set(nextMessagePosition, copyOfMessage)
                                    }
                                    if (insertedChatEntry.messageType ==
                                        MessageType.ADVICE_RESOLUTION
                                    ) {
                                        // The replacement goes in at the inserted message's index,
                                        // after its neighbours have already been fixed, so only
                                        // that one entry changes.
                                        if (MimChatViewModel.shouldDisableResolution(insertedChatEntry)) {
                                            // a disabled copy replaces the inserted resolution
                                            val copyOfAdvice: MessageModel =
                                                MessageModel(insertedChatEntry)
                                            copyOfAdvice.setEnabled(
                                                false,
                                            )
                                            viewModelMim.chatEntries.set(
                                                findPositionToInsertResult,
                                                copyOfAdvice,
                                            )
                                        }
                                    }
                                    val chatEntryList = viewModelMim.chatEntries
                                    // Position 0 has no previous entry, so previousEntry stays
                                    // null and the header check below still runs.
                                    val previousEntry =
                                        if (findPositionToInsertResult > 0 &&
                                            findPositionToInsertResult < chatEntryList.size
                                        ) chatEntryList[previousMessagePosition] else null
                                    // no date header when the entry before is already one
                                    if (previousEntry !is DateModel) {
                                        var previousMessage: MessageModel? =
                                            messageBeforeNewMessage
                                        // When the position lookup gave no earlier message (for
                                        // example after a timestamp-less append), the list is
                                        // searched for one.
                                        if (previousMessage == null) {
                                            previousMessage = ChatEntryUtils.findPreviousMessage(
                                                viewModelMim.chatEntries,
                                                insertedChatEntry,
                                            )
                                        }
                                        if (previousMessage != null) {
                                            // Both messages must carry a date at this point, since
                                            // the !! throws otherwise.
                                            val displayDate: Date =
                                                insertedChatEntry.date!!
                                            val previousMessageDate: Date =
                                                previousMessage.date!!
                                            // Comparing yyyyMMdd strings compares calendar days in
                                            // the default time zone. Two messages ten minutes
                                            // apart across midnight give different strings and get
                                            // a header, while two on the same day, however far
                                            // apart, do not.
                                            val currentDateFormat: DateFormat =
                                                SimpleDateFormat("yyyyMMdd")
                                            val displayDateString: String =
                                                currentDateFormat.format(displayDate)
                                            val previousMessageDateString: String =
                                                currentDateFormat.format(previousMessageDate)
                                            if (displayDateString != previousMessageDateString) {
                                                DateHeaderInserter.insertDateHeader(
                                                    findPositionToInsertResult,
                                                    insertedChatEntry.date,
                                                    viewModelMim.chatEntries,
                                                )
                                            }
                                        } else {
                                            // With no earlier message, the header goes at the
                                            // new message's index.
                                            DateHeaderInserter.insertDateHeader(
                                                findPositionToInsertResult,
                                                insertedChatEntry.date,
                                                viewModelMim.chatEntries,
                                            )
                                        }
                                    }
                                }

                                else -> {
                                    LogHelpers.warn(
                                        "ArchivedAdviceMimCH",
                                        "handleMessageChange: unknown change type: $changeType",
                                    )
                                }
                            }
                        }

                        MimChange.ObjectType.CONVERSATION ->
                            continue@changeLoop

                        else -> {
                            // Unknown object types are only logged; the loop moves on to the next
                            // change.
                            LogHelpers.warn(
                                "ArchivedAdviceMimCH",
                                "handle: unknown event type: $objectType",
                            )
                        }
                    }
                }

                // The incoming event is passed on unchanged after every change has been handled.
                return SingleResult.just(event)
            }

            else -> return (target as ResultInvoker).invoke(o) as CreateRoomResponseDM
        }
    }
}
