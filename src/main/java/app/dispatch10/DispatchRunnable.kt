package app.dispatch10

import actions.ActionRunnable
import analytics.EventCollector
import android.app.Activity
import android.content.SharedPreferences
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.impl.b3_2
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk
import androidx.lifecycle.k1_2
import androidx.media3.exoplayer.ExoPlaybackException
import animation.AnimationScheduler
import animation.FrameCallbackAdapter
import animation.PhysicsAnimation
import app.telnerix.result.ErrorResultMapper
import app.camera2.CameraController
import app.camera2.CameraLifecycleState
import app.camera2.CameraSessionHandle
import app.camera2.CaptureCallbackQueue
import app.camera2.ReopenRequest
import app.chat.binding.BindingRegistry
import app.chat.binding.FieldElement
import app.chat.binding.MainScreenBindingBase
import app.chat.direct.SettingsFragmentState
import app.chats.ChatsListFragment
import app.pager.ui.PagersFragment
import app.signing.ImageFileHelper
import app.state2.DataHolder
import app.support.TaggedHolder
import app.task.ExpertTask
import app.task.PagerSelection
import app.task.SyncTask
import audio.AudioManagerProvider
import cameracore.CameraLog
import app.dispatch.ExpiringCache
import cameracore.RecordingSurface
import checks.StateChecks
import common.AudioSessionUpdate
import common.ListenerDispatcher
import common.PlayerLog
import demo.DemoController
import demo.DemoState
import emoji.EmojiFontLoader
import encoder.VideoEncoder
import executor.SerialTaskRunner
import fontload.FontLoadCallback
import futures.FutureHelpers
import metadata.MetadataParser
import notifier.NotifierState
import pending.PendingTracker
import pipeline.TaskPipeline
import quirks.VideoQuirks
import setup.RecorderSetup
import tracing.TraceLabels
import transition.TransitionEndListener
import transition.TransitionEventTypes
import typeface.TypefaceFactory
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity
import uk.co.lanridor.usecase.logout.DeleteAllGalleryImagesFromLocalCacheUseCase
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase
import video.EncoderSession
import video.RecordingSession
import video.VideoRecorder
import visibility.VisibilityController
import java.util.ArrayDeque
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Objects
import kotlin.math.abs

/**
 * Runs one of many actions chosen by kind and casts target to the type that kind expects. A target
 * of the wrong type throws ClassCastException when run. Any kind outside 0 to 28 is handled as a
 * queue persist.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any,
) : Runnable {

    /**
     * The internals argument is not used; this always builds a kind 1 task around the message.
     */
    constructor(internals: PlaybackInternals, message: DeliveredMessage) : this(1, message)

    override fun run() {
        when (kind) {
            0 -> runExoPlayer(target as PlayerCore)
            1 -> runSendTask(target as DeliveredMessage)
            2 -> runChatTeamFinish(target as ChatTeamActivity.ChatTeamView)
            3 -> runDeepLink(target as DataHolder)
            4 -> runPagerSelected(target as PagerSelection)
            5 -> runSsoSync(target as SyncTask)
            6 -> runPshExpert(target as ExpertTask)
            7 -> runPshMode(target as EventCollector)
            8 -> runPagerCheck(target as androidx.compose.runtime.t0_2)
            9 -> runCameraClose(target as CameraDevice)
            10 -> runCameraRetry(target as k1_2)
            11 -> runSurfaceOut(target as CameraController)
            12 -> runCacheClear(target as ExpiringCache)
            13 -> runExec(target as CaptureCallbackQueue)
            14 -> runCaptureSession(target as LinkedHashSet<CameraSessionHandle>)
            15 -> runDemoHide(target as DemoController)
            16 -> runFrames(target as AnimationScheduler)
            17 -> runVisibility(target as VisibilityController)
            18 -> runUpload(target as SaveUploadFileUseCase)
            19 -> runUnbindAll(target as SettingsFragmentState)
            20 -> runEmojiLoad(target as EmojiFontLoader)
            21 -> runAudioInput(target as VideoEncoder)
            22 -> runRecorderCreate(target as TaggedHolder)
            23 -> runVideoStart(target as RecordingSession)
            24 -> runVideoTerminal(target as EncoderSession)
            25 -> runMediaCleanup(target as DeleteAllGalleryImagesFromLocalCacheUseCase)
            26 -> decrementPending()
            27 -> runSoftInput(target as View)
            28 -> runScrollTop(target as ChatsListFragment)
            else -> runQueuePersist(target as androidx.camera.core.impl.m_2)
        }
    }

    private fun runQueuePersist(handler: androidx.camera.core.impl.m_2) {
        // Holding the deque's monitor keeps it from changing while it is joined. Every item is
        // followed by the separator, so ["a","b"] with "," is stored as "a,b,". An empty deque
        // stores an empty string. commit() writes synchronously on the calling thread.
        synchronized(handler.y as ArrayDeque<*>) {
            val editor = (handler.q as SharedPreferences).edit()
            val key = handler.d as String
            val buffer = StringBuilder()
            for (item in handler.y as ArrayDeque<String>) {
                buffer.append(item)
                buffer.append(handler.x as String)
            }
            editor.putString(key, buffer.toString()).commit()
        }
    }

    private fun runScrollTop(fragment: ChatsListFragment) {
        fragment.binding.recyclerView.l0(0)
    }

    private fun runSoftInput(view: View) {
        val imm = view.context.getSystemService(InputMethodManager::class.java)
        imm.showSoftInput(view, 1)
    }

    /**
     * The tracker completes only when the count reaches exactly zero. Going below zero records an
     * IllegalStateException and does not complete. A closed tracker ignores all decrements.
     */
    private fun decrementPending() {
        val tracker = target as PendingTracker
        synchronized(tracker.lock) {
            if (!tracker.closed) {
                tracker.pendingCount -= 1L
                val remaining = tracker.pendingCount
                if (remaining > 0L) {
                    return
                }
                if (remaining < 0L) {
                    val failure = IllegalStateException()
                    // The lock is already held here; re-entering it is allowed because monitors
                    // are reentrant.
                    synchronized(tracker.lock) {
                        tracker.failure = failure
                    }
                    return
                }
                tracker.complete()
            }
        }
    }

    private fun runMediaCleanup(useCase: DeleteAllGalleryImagesFromLocalCacheUseCase) {
        with(useCase) {
            run()
        }
    }

    private fun runVideoTerminal(recording: EncoderSession) {
        recording.releaseCompleter.complete(null)
    }

    private fun runVideoStart(recording: RecordingSession) {
        recording.start()
    }

    private fun runRecorderCreate(holder: TaggedHolder) {
        val route = holder.role as RecorderSetup
        if (route.cancelled) {
            return
        }
        CameraLog.log(
            3,
            "Recorder"
        )

        val recordingState = route.surface as RecordingSurface

        val settings = route.settings as b3_2
        val recording = route.recorder as VideoRecorder

        Objects.toString(recording.streamState)
        CameraLog.log(
            3,
            "Recorder"
        )

        val encoder = recording.encoderSession
        encoder.prepare()
        FutureHelpers.wrap(encoder.readyFuture).whenDone(
            org.jivesoftware.smack.util.a_2(
                route,
                recordingState,
                settings,
                13
            ),
            recording.executor
        )
    }

    private fun runAudioInput(input: VideoEncoder) {
        CameraLog.log(
            3,
            "Recorder"
        )

        val applyQuirkIfNeeded = VideoQuirks.instance.find(
            DeactivateEncoderSurfaceBeforeStopEncoderQuirk::class.java,
        )
        if (applyQuirkIfNeeded != null) {
            VideoRecorder.deactivateSurface(input)
        }
    }

    private fun runEmojiLoad(emojiLoader: EmojiFontLoader) {
        // With no callback there is nobody to report to, so the font is not fetched at all.
        synchronized(emojiLoader.lock) {
            if (emojiLoader.callback == null) {
                return
            }
        }

        try {
            val font = emojiLoader.fetchFont()
            val resultCode = font.resultCode
            if (resultCode == 2) {
                synchronized(emojiLoader.lock) {}
            }
            // Any non-zero result, including 2, is thrown here and reaches the callback through
            // onFailed in the catch below.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // Each beginSection is paired with an endSection in a finally block, so the trace
            // stays balanced when creation throws.
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val repo = try {
                val context = emojiLoader.context
                val fonts = arrayOf(font)
                Trace.beginSection(TraceLabels.truncate("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    TypefaceFactory.impl.createTypeface(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = FontLoadCallback.mapFontFile(emojiLoader.context, font.uri)
                // The typeface is created before the file is mapped, but both must succeed or the
                // whole load fails.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    DataHolder(typeface, MetadataParser.parse(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            synchronized(emojiLoader.lock) {
                val repoInitializer = emojiLoader.callback
                if (repoInitializer != null) {
                    repoInitializer.onLoaded(repo)
                }
            }
            // cleanUp runs on both the success and the failure path.
            emojiLoader.cleanUp()
        } catch (error: Throwable) {
            synchronized(emojiLoader.lock) {
                val repoInitializer = emojiLoader.callback
                if (repoInitializer != null) {
                    repoInitializer.onFailed(error)
                }
            }
            emojiLoader.cleanUp()
        }
    }

    private fun runUnbindAll(state: SettingsFragmentState) {
        Trace.beginSection(TraceLabels.truncate("CX:unbindAll"))
        try {
            ImageFileHelper.checkMainThread()
            SettingsFragmentState.updateState(state, 0)
            val bindings = state.boundKeys as HashSet<FieldElement>?
            val manager = state.registry as BindingRegistry
            manager.unbindAll(bindings)
        } finally {
            Trace.endSection()
        }

        val refreshManager = state.registry as BindingRegistry
        // A null key set means every key currently in the registry's bindings. Keys with no
        // binding entry are skipped. This block runs outside the trace section.
        val refreshSet = state.boundKeys as HashSet<FieldElement>?
        synchronized(refreshManager.lock) {
            val keys = if (refreshSet != null) refreshSet else refreshManager.bindings.keys
            for (key in keys) {
                if (refreshManager.bindings.containsKey(key)) {
                    refreshManager.release(refreshManager.bindings[key] as MainScreenBindingBase)
                }
            }
        }
    }

    private fun runUpload(uploader: SaveUploadFileUseCase) {
        SaveUploadFileUseCase.saveUploadFile(uploader)
    }

    private fun runVisibility(state: VisibilityController) {
        state.setVisible(true)
    }

    /**
     * Advances every running spring animation by one frame, drops finished ones, and re-posts
     * itself while any remain.
     */
    private fun runFrames(holder: AnimationScheduler) {
        val state = (holder.owner.scheduler as AnimationScheduler)
        val frameTime = SystemClock.uptimeMillis()
        val callbacks = state.animations

        val startTime = SystemClock.uptimeMillis()
        // The list may grow while callbacks run, so its size is read on every pass.
        var i = 0
        // Finished animations are set to null instead of removed, so indices stay valid during
        // this loop. The list is compacted after the loop.
        while (i < callbacks.size) {
            val callback = callbacks[i] as PhysicsAnimation?
            i++
            if (callback == null) {
                continue
            }
            val delays = state.delayedStartTimes
            val delay = delays[callback] as Long?
            if (delay != null) {
                // A delayed animation is skipped on each frame until its start time has passed.
                // After that its delay entry is removed.
                if (delay < startTime) {
                    delays.remove(callback)
                } else continue
            }
            val lastTime = callback.lastFrameTime
            // On an animation's first frame only the time is recorded and the current value
            // applied. There is no earlier time to measure a step from.
            if (lastTime == 0L) {
                callback.lastFrameTime = frameTime
                callback.setPropertyValue(callback.value)
                continue
            }
            callback.lastFrameTime = frameTime
            val scale = PhysicsAnimation.scheduler().durationScale
            // A duration scale of 0 gives the largest delta, so the spring jumps to rest at once.
            // Otherwise elapsed time is divided by the scale: 16 ms at scale 0.5 becomes a 32 ms
            // step.
            val deltaTime = if (scale == 0.0F) 2147483647L else ((frameTime - lastTime) / scale).toLong()
            val finished: Boolean
            // Skipping to the end takes any pending target first, then snaps to it with zero
            // velocity.
            if (callback.skipToEnd) {
                val pending = callback.pendingPosition
                if (pending != Float.MAX_VALUE) {
                    callback.spring.finalPosition = pending.toDouble()
                    callback.pendingPosition = Float.MAX_VALUE
                }
                callback.value = callback.spring.finalPosition.toFloat()
                callback.velocity = 0.0F
                callback.skipToEnd = false
                finished = true
            } else {
                if (callback.pendingPosition != Float.MAX_VALUE) {
                    // Advance half the frame towards the old target, then the rest towards the pending one.
                    val spring = callback.spring
                    // Integer division drops an odd millisecond, so a 17 ms frame advances 8 ms
                    // twice.
                    val halfTime = deltaTime / 2L
                    val midpoint = spring.updateValues(callback.value.toDouble(), callback.velocity, halfTime)
                    val nextSpring = callback.spring
                    nextSpring.finalPosition = callback.pendingPosition.toDouble()
                    callback.pendingPosition = Float.MAX_VALUE
                    val endpoint = nextSpring.updateValues(midpoint.a.toDouble(), midpoint.b, halfTime)
                    callback.value = endpoint.a
                    callback.velocity = endpoint.b
                } else {
                    val endpoint = callback.spring.updateValues(callback.value.toDouble(), callback.velocity, deltaTime)
                    callback.value = endpoint.a
                    callback.velocity = endpoint.b
                }
                callback.value = Math.max(callback.value, callback.minValue)
                callback.value = Math.min(callback.value, callback.maxValue)
                val position = callback.value
                val velocity = callback.velocity
                val spring = callback.spring
                // The animation ends only when both speed and distance to the target are under
                // their thresholds. The value is then snapped exactly to the target.
                if (!(abs(velocity) < spring.velocityThreshold) ||
                    !(abs(position - spring.finalPosition.toFloat()) < spring.valueThreshold)
                ) {
                    finished = false
                } else {
                    callback.value = callback.spring.finalPosition.toFloat()
                    callback.velocity = 0.0F
                    finished = true
                }
            }
            // Clamping again also covers the skip-to-end path, which is not clamped above.
            callback.value = Math.min(callback.value, callback.maxValue)
            callback.value = Math.max(callback.value, callback.minValue)
            callback.setPropertyValue(callback.value)
            if (finished) {
                val listeners = callback.endListeners
                callback.running = false
                val scheduler = PhysicsAnimation.scheduler()
                scheduler.delayedStartTimes.remove(callback)
                val active = scheduler.animations
                val index = active.indexOf(callback)
                if (index >= 0) {
                    active[index] = null
                    scheduler.listDirty = true
                }
                callback.lastFrameTime = 0L
                callback.started = false
                var j = 0
                while (j < listeners.size) {
                    if (listeners[j] != null) {
                        val listener = listeners[j] as TransitionEndListener
                        val progress = callback.value
                        val seeker = listener.controller
                        val event = TransitionEventTypes.ON_END
                        val group = seeker.transitionGroup
                        // If progress stopped short of 1, the group is driven to its full
                        // duration, its end action runs and its running animators are cleared
                        // before the pending start is notified. At 1 or above only the end event
                        // is sent.
                        if (progress < 1.0F) {
                            val duration = group.totalDuration
                            val first = group.childAt(0)
                            val pendingStart = first.pendingStart
                            first.pendingStart = null
                            group.setPlayTime(-1L, seeker.currentPlayTime)
                            group.setPlayTime(duration, -1L)
                            seeker.currentPlayTime = duration
                            val endAction = seeker.endAction
                            if (endAction != null) {
                                endAction.run()
                            }
                            group.runningAnimators.clear()
                            if (pendingStart != null) {
                                pendingStart.notifyListeners(pendingStart, event, true)
                            }
                        } else {
                            group.notifyListeners(group, event, false)
                        }
                    }
                    j++
                }
                // Null listeners are removed back to front so earlier indices do not shift.
                for (k in listeners.size - 1 downTo 0) {
                    if (listeners[k] == null) {
                        listeners.removeAt(k)
                    }
                }
            }
        }

        if (state.listDirty) {
            for (k in callbacks.size - 1 downTo 0) {
                if (callbacks[k] == null) {
                    callbacks.removeAt(k)
                }
            }
            if (callbacks.size == 0) {
                // The duration-scale listener is unregistered once no animations remain, on API 33
                // and above only.
                if (Build.VERSION.SDK_INT >= 33) {
                    state.scaleListener.unregister()
                }
            }
            state.listDirty = false
        }

        // No frame callback is posted when the list is empty, which ends the loop until an
        // animation is added.
        if (callbacks.size > 0) {
            val choreographerHolder = state.choreographerHolder
            val frameRunnable = state.frameRunnable
            (choreographerHolder.choreographer as Choreographer).postFrameCallback(FrameCallbackAdapter(frameRunnable, 0))
        }
    }

    private fun runDemoHide(demo: DemoController) {
        // 300000 ms is five minutes of idle time. The counter is reset only after hiding.
        if (demo.idleMillis >= 300000L) {
            val ads = demo.host.demoState as DemoState
            ads.hidden = true
            demo.idleMillis = 0L
        }
    }

    private fun runCaptureSession(sessions: LinkedHashSet<CameraSessionHandle>) {
        for (session in sessions) {
            session.onSessionFinished(session)
        }
    }

    private fun runExec(state: CaptureCallbackQueue) {
        synchronized(state.lock) {
            if (!state.pendingItems.isEmpty()) {
                try {
                    state.deliver(state.pendingItems)
                } finally {
                    // Items are cleared even when delivery throws, so a failed batch is never
                    // delivered again.
                    state.pendingItems.clear()
                }
            }
        }
    }

    private fun runCacheClear(cache: ExpiringCache) {
        cache.clear()
    }

    private fun runSurfaceOut(state: CameraController) {
        state.surfaceOutputs.release()
    }

    private fun runCameraRetry(machine: k1_2) {
        // Nothing happens when d is set.
        if (!machine.d) {
            // The camera must be in one of the two reopening states when this runs.
            val isReopening = (machine.x as ReopenRequest).camera.state == CameraLifecycleState.REOPENING ||
                (machine.x as ReopenRequest).camera.state == CameraLifecycleState.REOPENING_QUIRK
            StateChecks.checkState(
                null,
                isReopening
            )

            if ((machine.x as ReopenRequest).canOpenDirectly()) {
                (machine.x as ReopenRequest).camera.tryOpenCamera(true)
            } else {
                (machine.x as ReopenRequest).camera.tryForceOpenCamera(true)
            }
        }
    }

    private fun runCameraClose(device: CameraDevice) {
        device.close()
    }

    private fun runPagerCheck(state: androidx.compose.runtime.t0_2) {
        val view = (state.q as PagersFragment).getViewModel()
        val task = view.fetchPostsTask

        // The running fetch is cancelled before a new one starts, so only one is in flight.
        task.cancel()
        task.execute(view::onFetchPostsResult)
        val handler = state.x as Handler
        val task2 = state.y as DispatchRunnable
        // The task posts itself again every 2000 ms. It keeps polling until it is removed from the
        // handler.
        handler.postDelayed(task2, 2000L)
    }

    private fun runPshMode(primary: EventCollector) {
        primary.sendEvent(
            primary.currentEventTime(),
            1028,
            ErrorResultMapper(24),
        )
        primary.listeners.release()
    }

    private fun runPshExpert(state: ExpertTask) {
        val handler = state.session
        handler.executor.execute(ActionRunnable(17, handler))
    }

    private fun runSsoSync(value: SyncTask) {
        value.sync()
    }

    private fun runPagerSelected(selection: PagerSelection) {
        val dispatcher = selection.stateHolder
        if (dispatcher != null) {
            val notifier = dispatcher.notifier as NotifierState
            // A refresh happens only when the notifier is neither cancelled nor done.
            if (!notifier.cancelled) {
                if (!notifier.done) {
                    dispatcher.refresh()
                }
            }
        }
        // The pending task is cleared whether or not a refresh ran.
        selection.pendingTask = null
    }

    private fun runDeepLink(holder: DataHolder) {
        val pipeline = holder.fourth as TaskPipeline
        // The deep-link work is queued on the holder's serial pipeline and is not run here.
        val dispatcher = Dispatcher(10, holder)
        (pipeline as SerialTaskRunner).enqueue(dispatcher)
    }

    private fun runChatTeamFinish(view: ChatTeamActivity.ChatTeamView) {
        val activity = view.activity as Activity
        activity.finish()
    }

    private fun runSendTask(runnable: DeliveredMessage) {
        try {
            synchronized(runnable) {}
            try {
                runnable.target.handleMessage(runnable.type, runnable.payload)
            } finally {
                // The message is marked processed even when the handler throws, so the sender is
                // not left waiting.
                runnable.markProcessed(true)
            }
        } catch (e: ExoPlaybackException) {
            PlayerLog.error("Unexpected error delivering message on external thread.", e)
            // After logging, the checked playback error is rethrown unchecked so the failure still
            // surfaces on this thread.
            throw RuntimeException(e)
        }
    }

    private fun runExoPlayer(player: PlayerCore) {
        val controller = player.audioSessionController
        val audioId = AudioManagerProvider.getAudioManager(player.context).generateAudioSessionId()
        // The new ID is stored before dispatch, so it is kept even when no listener is notified.
        controller.audioSessionId = audioId
        val controlUpdate = AudioSessionUpdate(controller, audioId, 0)
        val dispatcher = controller.dispatcher as ListenerDispatcher
        // Listeners are notified only while the dispatcher's looper thread is alive. Otherwise the
        // update is dropped.
        if (dispatcher.handler.looper.thread.isAlive()) {
            dispatcher.dispatch(controlUpdate)
        }
    }
}
