/*
 * Routes many unrelated callback interfaces through one class: the constructor stores an integer
 * kind plus two values, and each interface method casts target and payload to the types that path
 * expects. Methods that serve several paths switch on kind, with the else branch handling every
 * other value, so constructing with a kind that doesn't match the stored objects ends in a
 * ClassCastException at call time. Covered work includes camera and renderer setup, event-store
 * loading and deletion, media metric updates, link and init results, tracing, and sending chat
 * read markers. No state is kept beyond the three final fields.
 */
package app.dispatch9

import adapters.FutureAdapter

import analytics.AnalyticsDispatcher
import analytics.EventTime
import analytics.MetricsCollector

import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Trace

import androidx.camera.core.impl.c1_2
import androidx.camera.core.impl.j1_2

import async.PendingResult

import callbacks.LinkCallback

import camerasession.CaptureSessionController
import camerasession.DependencyContainer
import camerasession.FlashController
import camerasession.FocusController

import capture.CaptureHolder

import collections.SimpleMap

import common.DataHolder

import components.ComponentFactory
import components.ComponentSpec

import concurrent.FutureCompleter
import concurrent.FutureResolver
import concurrent.TimedFuture

import conversationqueries.ConversationQuery

import dbutil.DatabaseCalls

import deeplink.InitListener
import deeplink.LinkError

import dualrender.DualSurfaceRenderer

import emission.Emitter

import emitters.ImageEmitter

import eventmodel.EventContext

import eventstore.EventMetadata
import eventstore.EventStore
import eventstore.PersistedEvent
import eventstore.StoreFunction

import executors.CameraExecutors

import flows.FailureCallback

import functions.Action
import functions.Mapper
import functions.ValueConsumer

import futures.AsyncTransform
import futures.FailedFuture
import futures.FutureUtils

import health.DropReason

import imaging.MeteringRequest
import imaging.RenderConfig
import imaging.SessionHandle

import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import linking.LinkSession

import listeners.IterationFinishedEvent
import listeners.ListenerConsumer
import listeners.ListenerEvent

import logging.Logger

import media.EventFlags
import media.Playback
import media.TrackFormat

import mediasource.LoadData

import messaging.IntentHandler
import messaging.RequestCoalescer

import app.net.error.ConnectionNotInitializedException
import mimerrors.NotAuthenticatedException

import mimmodel.MessageStatus

import mimusecase.MarkAsReadUseCase
import mimusecase.MarkerAckListener

import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.json.JSONObject

import pending.PendingAction

import pipeline.CapturePipeline

import priority.EventPriority

import rendering.RenderFailureHandler

import reporting.RecordExceptionTask

import sharing.LinkGenerator

import sourcedispatch.ListenerInfo

import sourceevents.LoadEventListener

import subscriptions.SubscribeAction

import sync.CriticalSection

import tasks.CompleteListener
import tasks.TaskContinuation
import tasks.TaskResult

import timeouts.TimeoutResolver

import transport.StoreOperations

import uk.co.lanridor.data.source.branch.BranchComponent
import uk.co.lanridor.zaldemex.MimChange
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.internal.database.entity.MarkerEntity
import uk.co.lanridor.zaldemex.model.MimConversation
import uk.co.lanridor.zaldemex.model.MimIdentity
import uk.co.lanridor.zaldemex.model.MimMessage
import uk.co.lanridor.usecase.auth.AuthorizeUserUseCase
import uk.co.lanridor.usecase.images.DownloadImageUseCase
import uk.co.lanridor.usecase.mim.GetConversationInfoUseCase

/**
 * Shared callback object; [kind] selects which behaviour a callback method runs,
 * [target] and [payload] carry the values it works on.
 */
class DispatchTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : FutureResolver,
    InitListener, Action, CriticalSection, ListenerEvent, IterationFinishedEvent, StoreFunction, AsyncTransform, Mapper,
    ValueConsumer, SubscribeAction, ComponentFactory, CompleteListener, TaskContinuation, ListenerConsumer {

    /**
     * Kind 0 selects the GlSurfaceProcessor branch of attachCompleter.
     */
    constructor(processor: GlSurfaceProcessor, config: RenderConfig) : this(0, processor, config)

    /**
     * Kind 3 selects the DualSurfaceRenderer branch of attachCompleter, which has the same shape
     * as kind 0 but another receiver.
     */
    constructor(renderer: DualSurfaceRenderer, config: RenderConfig) : this(3, renderer, config)

    // The generator itself is not kept.
    constructor(generator: LinkGenerator, onLinkCreated: LinkCallback, onFailure: FailureCallback) :
        this(19, onLinkCreated, onFailure)

    /**
     * Drops the coalescer's pending entry for the key, then hands the task back unchanged, so the
     * continuation chain sees the same result.
     */
    public override fun then(task: TaskResult): Any? {
        val coalescer = this.target
        coalescer as RequestCoalescer
        val key = this.payload as String
        // Locking on the coalescer makes the removal serialise with any other code that locks that
        // same coalescer object.
        synchronized(coalescer) {
            (coalescer.pendingRequests as SimpleMap).remove(key)
            return task
        }
    }

    /**
     * Finishes the Intent held in payload once the task completes, whatever its outcome.
     */
    public override fun onComplete(task: TaskResult) {
        val handler = target as IntentHandler
        handler.finishIntent(payload as Intent)
    }

    public override fun onIterationFinished(listener: Any?, flags: EventFlags) {
        val dispatcher = this.target as AnalyticsDispatcher
        val player = this.payload as Playback
        val collector = listener as MetricsCollector
        // Combines the iteration's flags with the dispatcher's event times so the collector sees
        // both in one object.
        val events = DataHolder(flags, dispatcher.eventTimes)
        collector.onEvents(player, events)
    }

    public override fun onInitFinished(referringParams: JSONObject?, error: LinkError?) {
        val component = this.target as BranchComponent
        val session = this.payload as LinkSession
        // Passes the init result to the component's static handler, together with the session
        // captured at construction.
        BranchComponent.handleInitResult(component, session, referringParams, error)
    }

    /**
     * Built by the kind 19 constructor, where target is the success callback and payload the
     * failure callback. Only a non-null url counts as success, and any null url calls onFailure,
     * even when error is also null.
     */
    fun onLinkCreated(url: String?, error: LinkError?) {
        val onSuccess = this.target as LinkCallback
        val onFailure = this.payload as FailureCallback
        if (url != null) {
            onSuccess.invoke(url)
            return
        }
        if (error != null) {
            // The message goes both to the log and into a RuntimeException, so logged and recorded
            // reports carry the same text.
            val message = "Branch generateLink failed with errorCode=" + error.errorCode + " and message="+ error.message;
            Logger.error(LinkGenerator::class.java.simpleName, message)
            val exception = RuntimeException(message)
            val reporter = Logger.crashReporter
            // The exception is recorded only when a crash reporter is set. The record task goes to
            // the reporter's common worker, so it does not block this callback.
            if (reporter != null) {
                val core = reporter.crashlytics.core
                core.workers.common.submit(RecordExceptionTask(core, exception))
            }
        }
        onFailure.invoke()
    }

    /**
     * Kind 9 loads a batch of persisted events from the SQLite database passed in and attaches
     * their metadata. Any other kind authorises the user with payload and input as its two
     * strings.
     */
    override fun transform(input: Any?): Any? {
        when (this.kind) {
            9 -> {
                val store = this.target as EventStore
                val context = this.payload as EventContext
                val database = input as SQLiteDatabase
                val config = store.config
                // Events at the context's own priority come first, then other priorities in enum
                // order fill what is left of the batch.
                val events = store.loadEvents(database, context, config.loadBatchSize)
                val priorities = EventPriority.values()
                for (priority in priorities) {
                    if (priority != context.priority) {
                        // Example: a batch size of 10 with 4 events already loaded leaves 6 for
                        // the next priority. If that load returns 6, the next non-matching
                        // priority sees 0 and the loop stops.
                        val remaining = config.loadBatchSize - events.size

                        // The remaining count is worked out before each extra load, so a load asks
                        // for at most what is left.
                        if (remaining <= 0) break

                        val prioritized = context.withPriority(priority)
                        events.addAll(store.loadEvents(database, prioritized, remaining))
                    }
                }

                val metadataById = HashMap<Long, HashSet<EventMetadata>>()
                // Builds a comma-separated id list. Ids 7, 8 and 9 give "event_id IN (7,8,9)",
                // with no comma after the last id.
                val sb = StringBuilder("event_id IN (")
                var i = 0
                while (true) {
                    if (i >= events.size) break
                    sb.append(events[i].id)
                    if (i < events.size - 1) {
                        sb.append(',')
                    }
                    i++
                }
                sb.append(')')

                // A single query fetches metadata for the whole batch, so there is no query per
                // event.
                val cursor: Cursor = database.query(
                    "event_metadata",
                    arrayOf("event_id", "name", "value"), sb.toString(), null,
                    null, null, null
                )
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        // Rows are grouped by event id, and the set for an id is created the first
                        // time that id shows up.
                        var set = metadataById[eventId]
                        if (set == null) {
                            set = HashSet()
                            metadataById[eventId] = set
                        }
                        set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    // The cursor is closed in finally, so a failure while reading rows still
                    // releases it.
                    cursor.close()
                }

                // A list iterator lets each event be replaced in place through set while the list
                // is being walked.
                val iterator = events.listIterator()
                while (iterator.hasNext()) {
                    val persisted = iterator.next()
                    val id = persisted.id
                    // Events with no metadata rows stay in the list as they are.
                    if (!metadataById.containsKey(id)) {
                        continue
                    }
                    val builder = persisted.eventData.toBuilder()
                    for (metadata in metadataById[id]!!) {
                        builder.addMetadata(metadata.key, metadata.value)
                    }
                    val eventContext = persisted.context
                    val rebuilt = builder.build()
                    // The rebuilt event keeps its original id and context, and only its event data
                    // gets the extra metadata.
                    iterator.set(PersistedEvent(id, eventContext, rebuilt))
                }

                return events
            }
            else -> {
                return AuthorizeUserUseCase.authorize(
                    this.target as AuthorizeUserUseCase, this.payload as String, input as String
                )
            }
        }
    }

    /**
     * Kind 16 emits an image download for the URL-like string in payload. Any other kind passes a
     * format change to a load listener, using the window index and period id saved in target.
     */
    override fun accept(value: Any?) {
        when (this.kind) {
            16 -> {
                DownloadImageUseCase.emitDownload(
                    this.target as DownloadImageUseCase, this.payload as String, value as ImageEmitter
                )
                return
            }
            else -> {
                val info = this.target as ListenerInfo
                val loadData = this.payload as LoadData
                (value as LoadEventListener).onFormatChanged(info.windowIndex, info.periodId, loadData)
                return
            }
        }
    }

    /**
     * Stores a pending format update on the collector, picked by track type. Nothing happens when
     * the event time has no period id.
     */
    public override fun invoke(listener: Any?) {
        val eventTime = this.target as EventTime
        val loadData = this.payload as LoadData
        val collector = listener as MetricsCollector
        val periodId = eventTime.periodId
        if (periodId != null) {
            val format = loadData.trackFormat as TrackFormat
            val sessionManager = collector.sessionManager
            val timeline = eventTime.timeline
            val sessionId = sessionManager.sessionIdFor(timeline, periodId)
            // The session id is looked up from the event's timeline and period, so the update is
            // tied to the playback session it belongs to.
            val update = DataHolder(3, format, sessionId)
            val trackType = loadData.trackType
            // Track types 0 and 2 both fall through to the video slot, 1 goes to audio, 3 goes to
            // text, and any other value returns without storing anything. Example: type 2 fails
            // the checks against 0 and 1, then also fails the check against 2, so it reaches the
            // video assignment.
            if (trackType != 0) {
                if (trackType == 1) {
                    collector.pendingAudioFormat = update
                    return
                } else if (trackType != 2) {
                    if (trackType != 3) return
                    collector.pendingTextFormat = update
                    return
                }
            }
            collector.pendingVideoFormat = update
        }
    }

    /**
     * Creates a component through its spec's factory and wraps the creation in a trace section
     * named by target.
     */
    override fun create(container: DependencyContainer): Any? {
        val sectionName = target as String
        val component = payload as ComponentSpec
        try {
            Trace.beginSection(sectionName)
            val factory = component.factory
            return factory.create(container)
        }
        finally {
            // Ending the section in finally keeps begin and end paired even when the factory
            // throws.
            Trace.endSection()
        }
    }

    override fun subscribe(emitter: Emitter) {
        val useCase = target as GetConversationInfoUseCase
        val conversationId = payload as String
        // Delegates to the use case's static helper, which emits conversation info for the
        // payload's id to the subscriber.
        GetConversationInfoUseCase.emitConversationInfo(useCase, conversationId, emitter)
    }

    /**
     * Kind 2 runs a pending action for the payload string. Any other kind sends an XMPP displayed
     * chat marker for the payload message and can throw if the connection is not usable.
     */
    override fun run() {
        when (this.kind) {
            2 -> {
                val action = this.target as PendingAction
                PendingAction.runFor(action, this.payload as String)
                return
            }
            else -> {
                val useCase = this.target as MarkAsReadUseCase
                val message = this.payload as MimMessage
                Logger.verbose("MarkAsReadUseCase", "MimUseCase markAsRead started " + Thread.currentThread())
                val connectionManager = useCase.connectionManager
                val connection: XMPPTCPConnection? = connectionManager.connection
                // A missing connection throws ConnectionNotInitializedException instead of
                // returning quietly, so the caller sees the failure.
                if (connection == null) {
                    val e = ConnectionNotInitializedException("MimUseCase markAsRead started, connection not initialized - ignoring call", null)
                    Logger.warn("MarkAsReadUseCase", "MimUseCase markAsRead started, connection not initialized - ignoring call")
                    throw e
                }
                // A connection that exists but is not authenticated throws
                // NotAuthenticatedException.
                if (!connection.isAuthenticated) {
                    val e2 = NotAuthenticatedException("MimUseCase markAsRead started, not connected - ignoring call", null)
                    Logger.warn("MarkAsReadUseCase", "MimUseCase markAsRead started, not authenticated - ignoring call")
                    throw e2
                }
                val sentAt = message.sentAt
                // A message without sentAt is only logged, because the marker comparison below
                // needs that timestamp.
                if (sentAt == null) {
                    Logger.error("MarkAsReadUseCase", "markAsRead: received message must have 'sentAt' set")
                } else {
                    // Messages already marked READ are skipped, so no marker is sent for them
                    // again.
                    if (message.status == MessageStatus.READ) {
                        val time = sentAt.time;
                        val stanzaId = message.stanzaId;
                        Logger.info("MarkAsReadUseCase", "markAsRead: already read, ignore, timestamp " + time + " for " + stanzaId)
                    } else {
                        val sender = message.sender
                        val senderJid = sender.jid
                        val identity: MimIdentity = useCase.identityStore.current!!
                        // Messages whose sender JID equals the current identity's JID are skipped,
                        // since no marker is needed for our own messages. The current identity
                        // must be non-null or the !! throws.
                        if (senderJid == identity.jid) {
                            val time2 = sentAt.time;
                            val stanzaId = message.stanzaId;
                            Logger.info("MarkAsReadUseCase", "markAsRead: sent by us, ignore, timestamp " + time2 + " for " + stanzaId)
                        } else {
                            val marker: MarkerEntity? = useCase.markerDao.find(message.conversationId, message.isGroup, false)
                            // A marker is sent only when none is stored or the stored one is
                            // older. Example: with a stored timestamp of 1000, a message sent at
                            // 1500 sends a marker, while messages at 1000 or 900 are ignored.
                            if (marker == null || marker.timestamp < sentAt.time) {
                                val time3 = sentAt.time;
                                val stanzaId = message.stanzaId;
                                val conversationKey = message.conversationId;
                                val isGroupMessage = message.isGroup;
                                Logger.info("MarkAsReadUseCase", "markAsRead: send chat marker, timestamp " + time3 + " for " + stanzaId + ", zero unread count for " + conversationKey + "/" + isGroupMessage)
                                val addressFactory = useCase.addressFactory
                                // The recipient address is built from the conversation id and the
                                // group flag, so group messages go to the room.
                                val recipient = addressFactory.create(message.conversationId, message.isGroup)
                                val stanza = Message(recipient)
                                val displayedId = message.stanzaId
                                stanza.addExtension(ChatMarkersElements.DisplayedExtension(displayedId))
                                // The stanza type follows the group flag: groupchat for rooms,
                                // chat otherwise.
                                stanza.type = if (message.isGroup) Message.Type.groupchat else Message.Type.chat
                                val time = sentAt.time
                                val changes = ArrayList<MimChange>()
                                val repository = useCase.conversationRepository
                                val conversationId = ConversationId(message.conversationId, message.isGroup)
                                val conversationDao = repository.conversationDao
                                val id = conversationId.id
                                val isGroup = conversationId.isGroup
                                // The conversation is loaded and an UPDATE change queued only when
                                // this database call returns exactly 1. Any other count leaves the
                                // change list empty.
                                if ((DatabaseCalls.perform(conversationDao.database, false, true, ConversationQuery(1, id, isGroup)) as Number).toInt() == 1) {
                                    val entity: ConversationEntity = conversationDao.find(conversationId.id, conversationId.isGroup)
                                        ?: throw IllegalStateException("conversation must exist at this point")
                                    val ownIdentity: MimIdentity = repository.identityStore.current!!
                                    val conversation = MimConversation.from(entity, ownIdentity)
                                    changes.add(MimChange(conversation, MimChange.EntityType.CONVERSATION, MimChange.ChangeType.UPDATE, null, 56))
                                }
                                // Subscribers are notified only when there is at least one change.
                                if (changes.size > 0) {
                                    useCase.changes.onNext(MimChangeEvent(changes, null))
                                }
                                // The acknowledgement listener is registered before the stanza is
                                // sent, so it is already in place when the server acknowledges
                                // that stanza id. It carries the message's sentAt time for the
                                // acknowledgement handling.
                                connection.addStanzaIdAcknowledgedListener(stanza.stanzaId, MarkerAckListener(useCase, message, time))
                                connection.sendStanza(stanza)
                            } else {
                                val time4 = sentAt.time;
                                val stanzaId = message.stanzaId;
                                Logger.info("MarkAsReadUseCase", "markAsRead: marker to newer message has been already sent, ignore, timestamp " + time4 + " for " + stanzaId)
                            }
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Kind 5 deletes the payload's events from the events table. Any other kind records the
     * dropped-event counts. Both return null.
     */
    override fun execute(): Any? {
        when (this.kind) {
            5 -> {
                val operations = this.target as StoreOperations
                val store = operations.eventStore as EventStore
                val events = this.payload as Iterable<*>
                // An empty iterable skips the delete completely, so no statement is compiled when
                // there are no ids.
                if (events.iterator().hasNext()) {
                    val sb = StringBuilder()
                    sb.append("DELETE FROM events WHERE _id in ")
                    sb.append(EventStore.toIdList(events))
                    val sql = sb.toString()
                    val database = store.getDb()
                    // The statement is compiled and run straight away, with the id list already
                    // written into the SQL text.
                    val statement = database.compileStatement(sql)
                    statement.execute()
                }
            }
            else -> {
                val operations = this.target as StoreOperations
                val droppedCounts = this.payload as HashMap<String, Int>

                // Each key's count is recorded separately under the same drop reason. An empty map
                // records nothing.
                for ((key, value) in droppedCounts) {
                    val recorder = operations.healthRecorder as EventStore
                    val count = value.toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    recorder.recordDropped(count, reason, key)
                }

                return null
            }
        }
        return null
    }

    /**
     * Each branch posts work that holds the completer to an executor and returns a fixed label
     * string straight away. The completer is settled later by that posted work, not by this
     * method.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        when (this.kind) {
            // Kind 0 runs renderer initialisation through executeSafely on the processor.
            0 -> {
                val processor = this.target as GlSurfaceProcessor
                val config = this.payload as RenderConfig
                processor.executeSafely(org.jivesoftware.smack.util.a_2(processor, config, completer), RenderFailureHandler(3))
                return "Init GlRenderer"
            }
            3 -> {
                val renderer = this.target as DualSurfaceRenderer
                val config = this.payload as RenderConfig
                renderer.executeSafely(org.jivesoftware.smack.util.a_2(renderer, config, completer), RenderFailureHandler(3))
                return "Init GlRenderer"
            }
            // Kind 11 starts on-screen flash on the main-thread executor and passes along the
            // shared AtomicReference from payload.
            11 -> {
                val flashController = this.target as FlashController
                val flashState = this.payload as AtomicReference<*>
                CameraExecutors.mainThreadExecutor().execute(org.jivesoftware.smack.util.a_2(flashController, flashState, completer, 10))
                return "OnScreenFlashStart"
            }
            else -> {
                // Any other kind starts focus and metering on the focus controller's own executor.
                val focusController = this.target as FocusController
                val request = this.payload as MeteringRequest
                focusController.executor.execute(org.jivesoftware.smack.util.a_2(focusController, completer, request, 11))
                return "startFocusAndMetering"
            }
        }
    }

    /**
     * Kind 10 releases the capture session and returns its closed future. Kind 12 puts a timeout
     * on a flash future. Any other kind takes a snapshot through the GL processor.
     */
    public override fun apply(input: Any?): PendingResult? {
        when (this.kind) {
            10 -> {
                val controller = this.target as CaptureSessionController
                val handle: j1_2 = this.payload as SessionHandle
                // The controller is released before the handle's a() is called, and the future
                // returned is the controller's closed future.
                controller.release()
                handle.a()
                return controller.closedFuture()
            }
            12 -> {
                val flashController = this.target as FlashController
                val future = this.payload as TimedFuture
                // TimeUnit turns 3 seconds into 3000 milliseconds for the timeout resolver, which
                // runs on the flash controller's scheduler.
                val timeoutMillis = TimeUnit.SECONDS.toMillis(3)
                val scheduler: ScheduledExecutorService = flashController.scheduler;
                return FutureAdapter.getFuture(TimeoutResolver(future, scheduler, timeoutMillis, 2))
            }
            else -> {
                val captureSource = this.target as androidx.camera.core.impl.c_2
                val configs = this.payload as ArrayList<*>
                val holder = captureSource.d as CaptureHolder
                // Only the first element of configs is read for these two options. An empty list
                // throws, and a null result fails at the !! below.
                val qualityOption = (configs[0] as c1_2).b.j(c1_2.j, 100) as Int?
                val jpegQuality = qualityOption!!

                val rotationOption = (configs[0] as c1_2).b.j(c1_2.i, 0) as Int?
                val rotation = rotationOption!!

                val processorNode = (holder.pipeline as CapturePipeline).processorNode

                // Without a processor node, the picture request returns an already-failed future
                // instead of throwing, so callers always get a future back.
                if (processorNode != null) {
                    val processor = processorNode.processor as GlSurfaceProcessor
                    val resolver = SnapshotResolver(processor, jpegQuality, rotation)
                    // The snapshot resolver gets the JPEG quality and rotation read above, and its
                    // future is wrapped by FutureUtils.nonCancellable before it is returned.
                    return FutureUtils.nonCancellable(FutureAdapter.getFuture(resolver))
                } else {
                    val exception = Exception("Failed to take picture: pipeline is not ready.")
                    return FailedFuture(1, exception)
                }
            }
        }
    }

}
