/*
 * Bundles many unrelated one-shot actions into one Runnable type: the integer taskId picks a
 * branch in run, which casts target and argument to the types that branch expects. Callers must
 * pair each id with matching object types, since a mismatch fails with ClassCastException only
 * when run executes, not at construction. Branches cover camera use-case attach state,
 * capture-result listeners, surface and writer release, recorder source state, camera enumeration
 * and media seek maps. Others plainly forward to executors, consumers, observers and callbacks.
 * Any id without its own case falls to the else branch, which treats the pair as a progressive
 * period and its seek map.
 */
package app.camera2

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageWriter
import android.view.Surface
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.impl.d3_2
import androidx.camera.core.impl.j1_2
import androidx.camera.core.impl.m2_2
import androidx.camera.core.impl.n2_2
import androidx.camera.core.impl.p2_2
import androidx.camera.core.impl.q2_2
import androidx.camera.core.impl.t2_2
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import analytics.EventInvoker
import app.task.ValueHolder
import audio.EventDispatcher
import audiorenderer.AudioRenderer
import audiorenderer.DispatchTask
import audiosink.AudioTrackConfig
import base.UnitValue
import cameraconfig.ConfigSnapshot
import cameracore.CameraIdentifier
import cameracore.CameraLogger
import cameracore.CaptureOptions
import cameracore.CaptureRequestState
import cameracore.ImageSource
import camerapresence.CameraPresenceMonitor
import app.collections.CollectionUtils
import compat.CameraManagerAccess
import completion.CompletionSource
import common.ComponentHolder
import extractor.SeekMap
import extractor.UnseekableSeekMap
import fonts.FontCallback
import futures.Completer
import holders.ValueTriple
import loaders.ValueLoader
import mediacommon.LibraryInfo
import mediacommon.ValueConsumer
import observers.Observer
import observers.Subject
import observers.SubjectImpl
import player.DecoderCounters
import source.MediaPeriodId
import source.ProgressivePeriod
import uk.co.lanridor.usecase.mim.SavePendingAskAdviceCreationUseCase
import video.SourceState
import video.SurfaceRequestHolder
import video.VideoCaptureCallback
import video.VideoOutputController
import video.VideoRecorder

/**
 * Runs one of several small tasks, selected by [taskId], on [target] with [argument].
 */
class DeferredTask(val taskId: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when(taskId) {
            // Marks the use case named by key inactive. It sets f to false on its attach entry and
            // removes the entry only when e is also false. updateSessionConfig runs even when the
            // key was absent.
            1 -> {
                val target = target as CameraController
                val key = argument as String
                target.debugLog("Use case $key INACTIVE")
                if (target.useCaseAttachState.attachInfoMap.containsKey(key)) {
                    val useCaseInfo = target.useCaseAttachState.attachInfoMap[key] as d3_2
                    useCaseInfo.f = false
                    if (!useCaseInfo.e) {
                        target.useCaseAttachState.attachInfoMap.remove(key)
                    }
                }
                target.updateSessionConfig()
            }
            // Sends an analytics event with id 1013, with an event time generated for the queue
            // tracker's reading period.
            9 -> {
                val target = target as EventDispatcher
                val outputStats = argument as DecoderCounters
                // acquires the counters' lock before reporting
                synchronized(outputStats) {}
                val listener = target.listener
                val tag = LibraryInfo.tag
                val collector = listener.player.analyticsCollector
                collector.sendEvent(
                    collector.generateEventTime(collector.queueTracker.readingPeriod as MediaPeriodId?),
                    1013,
                    EventInvoker(1)
                )
            }
            // Releases the Surface first, then the SurfaceTexture passed as argument.
            3 -> {
                val surface = target as Surface
                val surfaceTexture = argument as SurfaceTexture
                surface.release()
                surfaceTexture.release()
            }
            11 -> {
                // Forwards to the static saveRequest; both the use case and the request may be
                // null here.
                SavePendingAskAdviceCreationUseCase.saveRequest(
                    target as SavePendingAskAdviceCreationUseCase?,
                    argument as SavePendingAskAdviceCreationUseCase.Request?
                )
            }
            // Runs the loader synchronously on the calling thread. It completes the callback with
            // the loaded value, or with any Exception the loader throws. Errors are not caught and
            // leave run.
            19 -> {
                val loader = target as ValueLoader
                val callback = argument as CompletionSource
                try {
                    callback.setResult(loader.load())
                } catch (failure: Exception) {
                    callback.setException(failure)
                }
            }
            2 -> {
                val target = target as p2_2
                val sessionConfig = argument as t2_2?
                target.a(sessionConfig, q2_2.SESSION_ERROR_SURFACE_NEEDS_RESET)
            }
            15 -> {
                // A null command is handed to the executor unchanged, so the executor's own
                // handling applies.
                val delegate = target as Executor
                val command = argument as Runnable?
                delegate.execute(command)
            }
            20 -> {
                val consumer = target as ValueConsumer
                // The argument is passed through as is, including null.
                consumer.accept(argument)
            }
            13 -> {
                // Notifies only the one given observer, with UnitValue.INSTANCE. The subject must
                // be a SubjectImpl or the cast fails.
                val subject = target as Subject
                val obs = argument as Observer?
                (subject as SubjectImpl).notifyObserver(obs, UnitValue.INSTANCE)
            }
            16 -> {
                val target = target as VideoOutputController
                val useCase = argument as j1_2?
                when {
                    // Compares by identity, so a request that is no longer current is ignored and
                    // only the current one triggers refresh.
                    useCase === target.currentRequest -> {
                        target.refresh()
                    }
                    else -> {
                    }
                }
            }
            10 -> {
                val target = target as ValueHolder
                val context = argument as AudioTrackConfig?
                val navigator = (target.value as AudioRenderer).eventDispatcher
                val view = navigator.handler
                if (view != null) {
                    view.post(DispatchTask(navigator, context, 2))
                }
            }
            18 -> {
                (target as SurfaceRequestHolder).surfaceListener.onSurfaceReady(argument as Surface?)
            }
            // Offers the capture result to every registered listener and removes those returning
            // true. Finished listeners are collected first because removing from a HashSet while
            // iterating it would throw ConcurrentModificationException.
            0 -> {
                val target = target as SessionCallback
                val state = argument as TotalCaptureResult?
                val done = HashSet<CaptureResultListener>()
                val allTasks = target.resultListeners as HashSet<CaptureResultListener>
                for (task in allTasks) {
                    if (task.onCaptureResult(state)) {
                        done.add(task)
                    }
                }
                // Skips the removal pass when no listener reported completion.
                if (done.isNotEmpty()) {
                    val remainingTasks = target.resultListeners as HashSet<CaptureResultListener>
                    remainingTasks.removeAll(done)
                }
            }
            17 -> {
                val target = target as VideoCaptureCallback
                val session: m2_2 = argument as n2_2
                // Detaches the callback from both session.b.f and session.e.
                val sessions = session.b.f as ArrayList<Any?>
                sessions.remove(target)
                session.e.remove(target)
            }
            // Stores the new source state and acts only when it differs from the old one.
            14 -> {
                val target = target as VideoRecorder
                val state = argument as SourceState?
                val stateOld = target.sourceState
                target.sourceState = state
                if (stateOld != state) {
                    Objects.toString(state)
                    CameraLogger.isLogLevelEnabled(3, "Recorder")
                    // Going INACTIVE with no active recording cancels any pending retry task and
                    // then calls onSourceInactive.
                    if (state == SourceState.INACTIVE) {
                        if (target.activeRecording == null) {
                            val errorState = target.retryTask
                            errorState?.let {
                                // The cancelled flag keeps the retry future from being cancelled
                                // twice. retryTask is cleared either way.
                                if (!it.cancelled) {
                                    it.cancelled = true
                                    (it.future as ScheduledFuture<*>?)?.run {
                                        // Passing false lets a retry that is already running
                                        // finish instead of interrupting it.
                                        cancel(false)
                                        it.future = null
                                    }
                                }
                                target.retryTask = null
                            }
                            target.onSourceInactive()
                        }
                    } else if (state == SourceState.ACTIVE_NON_STREAMING) {
                        val futureVideoOutput = target.pendingOutputFuture
                        // Future.cancel returns false when the future already completed or was
                        // cancelled. In that case the pending output is left open rather than
                        // closed here.
                        if (futureVideoOutput != null && futureVideoOutput.cancel(false)) {
                            val outputToClose = target.pendingOutput
                            if (outputToClose != null) {
                                VideoRecorder.closeOutput(outputToClose)
                            }
                        }
                    }
                } else {
                    Objects.toString(state)
                    CameraLogger.isLogLevelEnabled(3, "Recorder")
                }
            }
            8 -> {
                (target as FontCallback).onFontRetrieved(argument as Typeface?)
            }
            7 -> {
                val target = target as ImageSource
                val outputStats = argument as ValueTriple
                // Shuts the image source down, resets the flag in the triple's third slot, then
                // closes the ImageWriter in its second slot if one is present.
                target.shutdown()
                (outputStats.third as AtomicBoolean).set(false)
                val imageWriter = outputStats.second as ImageWriter?
                imageWriter?.let {
                    it.close()
                    null
                }
            }
            5 -> {
                val target = target as CameraPresenceMonitor
                val callback = argument as Completer
                try {
                    // Builds one CameraIdentifier per reported id, each wrapping a one-element
                    // list. For example, ids "0" and "1" give two identifiers. The list goes to
                    // updateCameras and then completes the completer.
                    val ids = (target.cameraManager as CameraManagerAccess).getCameraIdList()
                    val results = ArrayList<CameraIdentifier>(ids.size)
                    ids.forEach { id ->
                        val list = ComponentHolder.arrayListOf(arrayOf(id))
                        results.add(CameraIdentifier(list, null))
                    }
                    CollectionUtils.joinToStringDefault(results, null, null, null, null, 63)

                    target.updateCameras(results, null)
                    callback.set(results)
                } catch (failure: CameraAccessExceptionCompat) {
                    // On access failure both the monitor and the completer receive the same
                    // CameraUnavailableException, with null cameras.
                    val error = CameraUnavailableException(failure)
                    target.updateCameras(null, error)
                    callback.setException(error)
                }
            }
            12 -> {
                val target = target as ConfigSnapshot?
                val status = argument as CaptureRequestState
                // A null snapshot leaves this set empty; otherwise it holds a copy of the
                // snapshot's entries.
                val unsyncedOperation = HashSet<Any?>()
                if (target != null) {
                    unsyncedOperation.addAll(target.entries)
                }
                // fails when no capture options are set
                status.options as CaptureOptions
            }
            6 -> {
                (target as CompleterTarget).complete(argument as Completer?)
            }
            4 -> {
                val answer = target as CallbackRemover
                val notificationOfAnswer = argument as SessionListener?
                val allUnsyncedAnswer = answer.owner.listeners as HashSet<SessionListener?>
                // Removing a listener that is absent or null leaves the owner's set unchanged.
                allUnsyncedAnswer.remove(notificationOfAnswer)
            } else -> {
                // Handles every id without its own case.
                val target = target as ProgressivePeriod
                val playbackInfo = argument as SeekMap
                // When ICY headers are present, an UnseekableSeekMap is stored instead of the
                // incoming map.
                target.seekMap =
                    if (target.icyHeaders == null)
                        playbackInfo
                    else
                        UnseekableSeekMap(-9223372036854775807L)
                // The duration always comes from the incoming map, even when an unseekable map was
                // stored.
                target.durationUs = playbackInfo.getDurationUs()
                // Live only when the length is unknown and the duration equals that constant. For
                // example, an unknown length with that duration gives live true and dataType 7,
                // while a known length always gives 1.
                target.live = !target.lengthKnown && playbackInfo.getDurationUs() == -9223372036854775807L
                target.dataType = if (target.live) 7 else 1
                // A prepared period reports the refreshed source info to its listener; an
                // unprepared one tries to finish preparing instead.
                if (target.prepared) target.listener.onSourceInfoRefreshed(
                    target.durationUs,
                    playbackInfo,
                    target.live
                ) else target.maybeFinishPrepare()
            }
        }
    }
}
