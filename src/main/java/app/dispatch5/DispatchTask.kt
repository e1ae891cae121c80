package app.dispatch5

import android.app.job.JobParameters
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.ArrayMap
import android.util.LongSparseArray
import android.view.Surface

import abtesting.ExperimentInfo
import abtrigger.ExperimentTrigger

import androidx.camera.core.impl.r_2
import androidx.media3.ui.PlayerView

import async.ResumeToken

import camera.CameraTask
import camera.PendingSurface
import camera.SurfaceOutputEvent

import camerasession.CameraSession

import chat.PrivateChatViewModel

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.abt.AbtException
import com.squareup.picasso.m_2

import common.Checks
import common.LoopHandler
import common.NetworkTypeHelper
import common.NetworkTypeMonitor
import common.ReadySignal
import common.StateTask

import diagnostics.HeadlessLog

import dualcamera.DualSurfaceProcessor
import dualcamera.DualSurfaceReleaseTask

import experimentdata.ExperimentRecord

import functional.ResultConsumer

import java.util.Arrays
import java.util.Date
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.i_2

import messaging.ChatMessagesPager
import messaging.MessagesManager

import metrics.MetricsSession

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.c2s.ModularXmppClientToServerConnection
import org.jivesoftware.smack.fsm.ConnectionStateEvent
import org.jivesoftware.smack.packet.ErrorIQ

import playback.PlaybackState
import playback.PlayerEngine
import playback.PlaylistTimeline
import playback.StateTransform

import player.PlaybackUpdate
import player.StateHolder

import processing.OutputSurface
import processing.PreviewProcessor
import processing.RenderCallback
import processing.SurfaceReleaseTask

import sparseops.SparseArrays
import sparsestore.SparseStore

import surfaces.SurfaceCloseTask

import threading.ThreadUtils

import transport.Priority

import transportruntime.DeliveryContext
import transportruntime.DeliveryRuntime

import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.model.ResendOperation.FromConversation
import uk.co.lanridor.usecase.mim.UpdateDraftMessageUseCase

import uploads.UploadScheduler

import workruntime.WorkRuntime
import workutil.UuidWork

/**
 * Runs one of several unrelated actions chosen by kind. Target and payload are cast to the types
 * that kind expects, so a mismatched pair throws ClassCastException. Any kind outside 0..28 takes
 * the final else branch.
 */
class DispatchTask(val kind: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        // This starting value is only read in kind 6, where it is returned as is for network type
        // 1 and subtype 18.
        var networkType = 2
        // This flag is only changed and read in kind 22, where it is passed as the discontinuity
        // flag to updatePlaybackInfo.
        var result = true
        when (kind) {
            0 -> {
                val context = target as Context
                val updateCallback = payload as ReadySignal
                // The audio manager is stored before the signal is started.
                ViewFinder.audioManager = context.getSystemService("audio") as AudioManager
                updateCallback.start()
            }
            1 -> {
                val appContext = target as WorkRuntime
                val uuid = (payload as UUID).toString()
                UuidWork.enqueueUuid(appContext, uuid)
            }
            2 -> {
                val abtIntegration = target as ExperimentTrigger
                val notification = payload as ExperimentRecord
                try {
                    notification.toString()
                    HeadlessLog.logHeadlessDebug()
                    val firebaseAbt = abtIntegration.tester
                    val experimentPayload = ExperimentInfo.KEYS
                    val experimentId = notification.experimentId
                    val variantId = notification.variantId
                    val experimentStartTime = notification.experimentStartTime
                    val triggerTimeoutInMillis = notification.triggerTimeoutInMillis
                    val time = Date(triggerTimeoutInMillis)
                    val triggeredTimeInMillis = notification.triggeredTimeInMillis
                    val timeToLiveInMillis = notification.timeToLiveInMillis
                    val experimentInfo = ExperimentInfo(experimentId, variantId, experimentStartTime, time, triggeredTimeInMillis, timeToLiveInMillis)
                    firebaseAbt.checkAvailable()
                    // Validation runs on the full map, and triggerEvent is removed only
                    // afterwards, from a second copy. An AbtException from any of these calls
                    // means no experiment is applied, and it is not retried.
                    ExperimentInfo.validate(experimentInfo.toStringMap())
                    val experimentList = ArrayList<Map<String, String>>()
                    val clearedInfo = experimentInfo.toStringMap()
                    clearedInfo.remove("triggerEvent")
                    experimentList.add(ExperimentInfo.fromMap(clearedInfo))
                    firebaseAbt.applyExperiments(experimentList)
                } catch (e: AbtException) {
                    e.message
                }
            }
            3 -> {
                val privateChatViewModel = target as PrivateChatViewModel
                val conversationId = payload as String
                val updateDraftMessage: UpdateDraftMessageUseCase = privateChatViewModel.updateDraftMessage
                val chatId = privateChatViewModel.chatId
                // Throws NullPointerException if the view model has no chatId yet.
                updateDraftMessage.invoke(chatId!!, conversationId)
            }
            4 -> {
                val pocDiscoveryManager = target as StateHolder
                val discoveryUpdate = payload as StateTransform
                // The transformed state is stored first. The snapshot below is posted only while
                // the handler's looper thread is alive, so after the thread dies the state still
                // changes but nothing is posted.
                pocDiscoveryManager.state = discoveryUpdate.transform(pocDiscoveryManager.state)
                val discoverySnapshot = pocDiscoveryManager.state
                val runnable = StateTask(pocDiscoveryManager, discoverySnapshot, 1)
                val discoveryHandler = pocDiscoveryManager.handler as LoopHandler
                if (discoveryHandler.handler.looper.thread.isAlive) {
                    discoveryHandler.post(runnable)
                }
            }
            5 -> {
                val networkCallback = payload as NetworkTypeMonitor
                val context = target as Context
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                // Case 6 later reads the monitor back from this receiver's b field.
                context.registerReceiver(m_2(5, networkCallback, false), intentFilter)
            }
            6 -> {
                val callback = payload as m_2
                val context = target as Context
                val updateCallback = callback.b as NetworkTypeMonitor
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                // Derives a network type code from the active network; 0 when it cannot be determined.
                networkType = run {
                    if (connectivityManager == null) {
                        return@run 0
                    }
                    val networkInfo: NetworkInfo? = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    if (networkInfo == null || !networkInfo.isConnected) {
                        return@run 1
                    }
                    // Types 0, 4 and 5 fall through to the subtype mapping below. Every other type
                    // returns a code directly.
                    when (networkInfo.type) {
                        0, 4, 5 -> {}
                        1 -> return@run networkType
                        6 -> return@run 5
                        9 -> return@run 7
                        else -> return@run 8
                    }
                    when (networkInfo.subtype) {
                        1, 2 -> 3
                        3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                        13 -> 5
                        18 -> networkType
                        // Subtype 20 gives 9 only on API 29 and above, and 0 below that.
                        20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                        else -> 6
                    }
                }

                // On API 31 and above, a result of 5 goes to NetworkTypeHelper instead of being
                // set directly. All other results are set directly.
                if (Build.VERSION.SDK_INT < 31 || networkType != 5) {
                    updateCallback.setNetworkType(networkType)
                } else {
                    NetworkTypeHelper.handleNetworkTypeChange(context, updateCallback)
                }
            }
            7 -> {
                val resumeToken = payload as ResumeToken
                val state = target as i_2
                state.z(resumeToken)
            }
            8 -> {
                val jobService = target as UploadScheduler
                val latch = payload as CountDownLatch
                // Scheduling failures are ignored; the latch is released either way.
                try {
                    val cameraConfigHolder = jobService.cameraConfigHolder
                    val priority = Priority.HIGHEST
                    val prioritizedContext = (cameraConfigHolder.q as DeliveryContext).withPriority(priority)
                    DeliveryRuntime.instance().scheduler.schedule(prioritizedContext, 1)
                } catch (e: Exception) {
                }
                latch.countDown()
            }
            9 -> AbstractXMPPConnection.d(target as AbstractXMPPConnection, payload as Exception)
            10 -> AbstractXMPPConnection.f(target as AbstractXMPPConnection, payload as ErrorIQ)
            11 -> {
                val connection = target as ModularXmppClientToServerConnection
                ModularXmppClientToServerConnection.k(payload as ConnectionStateEvent, connection)
            }
            12 -> {
                val voipDeviceManager = target as PreviewProcessor
                val listener = payload as RenderCallback
                voipDeviceManager.renderCallbacks.add(listener)
            }
            13 -> {
                val voipDeviceManager = target as PreviewProcessor
                val surface = payload as OutputSurface
                // The provided surface is recorded under its output surface key so the close task
                // can find it later.
                val previewSurface = surface.provide(voipDeviceManager.glContext, SurfaceCloseTask(1, voipDeviceManager, surface))
                voipDeviceManager.textureState.setSurface(previewSurface)
                voipDeviceManager.surfaceMap[surface] = previewSurface
            }
            14 -> {
                val voipDeviceManager = target as PreviewProcessor
                val surface = payload as PendingSurface
                // The counter goes up before the owner check, so it rises even if that check
                // throws.
                voipDeviceManager.activeSurfaces++
                val textures = voipDeviceManager.textureState
                ThreadUtils.setFlag(textures.released as AtomicBoolean, true)
                ThreadUtils.checkOwner(textures.owner as Thread)
                val textureId = textures.textureId
                val surfaceTexture = SurfaceTexture(textureId)
                // The texture buffer is sized to the pending surface's requested size.
                surfaceTexture.setDefaultBufferSize(surface.size.width, surface.size.height)
                val previewSurface = Surface(surfaceTexture)
                val glContext = voipDeviceManager.glContext
                surface.attach(glContext, CameraTask(29, voipDeviceManager, surface))
                surface.bind(previewSurface, glContext, SurfaceReleaseTask(voipDeviceManager, surface, surfaceTexture, previewSurface))
                // The frame listener is registered only after the surface is bound. Frames are
                // then delivered through frameHandler.
                surfaceTexture.setOnFrameAvailableListener(voipDeviceManager, voipDeviceManager.frameHandler)
            }
            15 -> {
                val readonlyForwardingSurface = target as OutputSurface
                ((payload as AtomicReference<*>).get() as ResultConsumer<Any>).accept(SurfaceOutputEvent(readonlyForwardingSurface))
            }
            16 -> {
                val playerView = target as PlayerView
                val thumbnailBitmap = payload as Bitmap
                PlayerView.a(playerView, thumbnailBitmap)
            }
            17 -> {
                val forwardingSurfaceCoordinator = target as DualSurfaceProcessor
                val cameraSurface = payload as PendingSurface
                forwardingSurfaceCoordinator.pendingSurfaces++
                val readonlyForwardingSurface = forwardingSurfaceCoordinator.renderConfig
                val isFront = cameraSurface.isFront
                val size = cameraSurface.size
                ThreadUtils.setFlag(readonlyForwardingSurface.released as AtomicBoolean, true)
                ThreadUtils.checkOwner(readonlyForwardingSurface.owner as Thread)
                // The texture id depends on which camera the pending surface is for.
                val textureId = if (isFront) readonlyForwardingSurface.frontTextureId else readonlyForwardingSurface.backTextureId
                val surfaceTexture = SurfaceTexture(textureId)
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(surfaceTexture)
                val glContext = forwardingSurfaceCoordinator.glContext
                val listener = DualSurfaceReleaseTask(forwardingSurfaceCoordinator, surfaceTexture, surface)
                cameraSurface.bind(surface, glContext, listener)
                // Only the back texture gets a frame listener. The front texture is only stored,
                // so front frames alone never trigger a callback from here.
                if (isFront) {
                    forwardingSurfaceCoordinator.frontTexture = surfaceTexture
                } else {
                    forwardingSurfaceCoordinator.backTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(forwardingSurfaceCoordinator, forwardingSurfaceCoordinator.frameHandler)
                }
            }
            18 -> {
                val voipTextureRendererBridge = target as DualSurfaceProcessor
                val surface = payload as OutputSurface
                // Same pattern as kind 13, but with this processor's close task and surface map.
                val previewSurface = surface.provide(voipTextureRendererBridge.glContext, SurfaceCloseTask(2, voipTextureRendererBridge, surface))
                voipTextureRendererBridge.renderConfig.setSurface(previewSurface)
                voipTextureRendererBridge.surfaceMap[surface] = previewSurface
            }
            19 -> {
                val sparseStore = target as SparseStore
                val projectTrendTasks = payload as LongSparseArray<*>
                SparseArrays.update(sparseStore, projectTrendTasks)
            }
            20 -> {
                val messagesManager = target as MessagesManager
                val updateCallback = payload as String
                val chatItemAdapter = FromConversation(updateCallback)
                messagesManager.resendPendingMessages(chatItemAdapter)
            }
            21 -> {
                val chatMessagesPager = target as ChatMessagesPager
                val updateCallback = payload as ConversationId
                // The null and 20 arguments are passed through unchanged.
                chatMessagesPager.syncNewMessages(updateCallback, null, 20)
            }
            22 -> {
                val eventDispatcher = target as PlayerEngine
                val updateCallback = payload as PlaybackUpdate
                // Updates are applied only once the pending count reaches zero. For example, with
                // 2 pending, two updates carrying 1 operation each take it to 1 and then 0, and
                // only the second is applied. A discontinuity seen in an earlier update stays
                // pending until then.
                eventDispatcher.pendingOperationCount -= updateCallback.operationCount
                if (updateCallback.hasDiscontinuity) {
                    eventDispatcher.pendingDiscontinuityReason = updateCallback.discontinuityReason
                    eventDispatcher.pendingDiscontinuity = true
                }
                if (eventDispatcher.pendingOperationCount == 0) {
                    val timeline = (updateCallback.playbackInfo as PlaybackState).timeline
                    // When the timeline goes from non-empty to empty, the masking window index is
                    // reset to -1 and its position to 0.
                    if (!eventDispatcher.currentPlaybackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        eventDispatcher.maskingWindowIndex = -1
                        eventDispatcher.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val windows = (timeline as PlaylistTimeline).windows
                        val timelines = Arrays.asList(*windows)
                        // There must be one window per media source holder. Otherwise this throws
                        // before any holder's timeline is replaced.
                        Checks.checkState(timelines.size == eventDispatcher.mediaSourceHolders.size)
                        for (i in timelines.indices) {
                            eventDispatcher.mediaSourceHolders[i].timeline = timelines[i]
                        }
                    }
                    val pendingDiscontinuity = eventDispatcher.pendingDiscontinuity
                    // This equals Long.MIN_VALUE + 1. It stays at that value unless a
                    // discontinuity position is computed below.
                    var positionUs = -9223372036854775807L
                    if (pendingDiscontinuity) {
                        // A discontinuity to the same period at the current position is not
                        // reported as a discontinuity.
                        if ((updateCallback.playbackInfo as PlaybackState).periodId == eventDispatcher.currentPlaybackInfo.periodId &&
                            (updateCallback.playbackInfo as PlaybackState).requestedPositionUs == eventDispatcher.currentPlaybackInfo.positionUs
                        ) {
                            result = false
                        }
                        if (result) {
                            // For non-ad periods, the requested position is shifted by the
                            // period's offset in its window. For example, 2_000_000 us requested
                            // with positionInWindowUs 500_000 gives 2_500_000. Ad periods, and an
                            // empty timeline, use the requested position unchanged.
                            if (!timeline.isEmpty() && !(updateCallback.playbackInfo as PlaybackState).periodId.isAd()) {
                                val playbackInfo = updateCallback.playbackInfo as PlaybackState
                                val periodId = playbackInfo.periodId
                                val requestedPositionUs = playbackInfo.requestedPositionUs
                                val periodUid = periodId.periodUid
                                val period = eventDispatcher.period
                                timeline.getPeriodByUid(periodUid, period)
                                positionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                positionUs = (updateCallback.playbackInfo as PlaybackState).requestedPositionUs
                            }
                        }
                    } else {
                        result = false
                    }
                    // The pending flag is cleared on every applied update, whether or not a
                    // discontinuity is reported.
                    eventDispatcher.pendingDiscontinuity = false
                    eventDispatcher.updatePlaybackInfo(
                        updateCallback.playbackInfo as PlaybackState,
                        1,
                        result,
                        eventDispatcher.pendingDiscontinuityReason,
                        positionUs,
                        -1,
                        false
                    )
                }
            }
            23 -> {
                val jobService = target as JobInfoSchedulerService
                val serviceJob = payload as JobParameters
                val c = JobInfoSchedulerService.c
                // Passing false to jobFinished tells JobScheduler not to reschedule this job.
                jobService.jobFinished(serviceJob, false)
            }
            24 -> MetricsSession.onTrackChange(target as MetricsSession, payload as TrackChangeEvent)
            25 -> MetricsSession.onNetworkEvent(target as MetricsSession, payload as NetworkEvent)
            26 -> MetricsSession.onPlaybackError(target as MetricsSession, payload as PlaybackErrorEvent)
            27 -> MetricsSession.onPlaybackMetrics(target as MetricsSession, payload as PlaybackMetrics)
            28 -> MetricsSession.onPlaybackState(target as MetricsSession, payload as PlaybackStateEvent)
            else -> {
                val voipGroupCallService = target as CameraSession
                val pipInfo = payload as r_2
                val useCases = voipGroupCallService.useCases
                (useCases.activeKeys as HashSet<r_2>).remove(pipInfo)
                (useCases.keyMap as ArrayMap<r_2, *>).remove(pipInfo)
            }
        }
    }

    /**
     * Takes the arguments in a different order and forwards them as kind, context, payload.
     */
    constructor(payload: Any, context: Context, kind: Int) : this(kind, context, payload)
}
