/*
 * Bundles a numeric task id with up to three untyped arguments and, when run, casts the arguments
 * to the types that id expects and performs one fixed operation. The operations cover encoder
 * error delivery and shutdown, work start and completion bookkeeping, surface setup for a preview,
 * HTTP callback delivery, metric record dispatch, personalization event logging, and hand-offs to
 * XMPP and array-equality helpers. The general secondary constructor reorders its arguments, and
 * the other two fix the id at 4 or 16. Case 11 builds a task-10 instance itself, so a started
 * worker's future reports its completion back through this same class.
 */
package androidx.camera.core.impl

import actions.UnitAction
import analytics.EventLogger
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.camera.video.internal.encoder.EncodeException
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import camera.CameraLog
import camera.CameraTask
import camera.SessionHandle
import com.google.firebase.perf.session.SessionManager
import com.ixtalia.search.data.remote.RemoteHandle
import config.ConfigFetcher
import configs.ConfigSnapshot
import app.dispatch3.SwitchRunnable
import encoder.EncodeCallback
import encoder.EncoderState
import encoder.EncoderStatus
import encoder.ListenerRegistry
import encoder.PendingEncoder
import encoder.StartTask
import app.camera.SurfaceRequestState
import app.camera.SurfaceTask
import executors.CallbackExecutor
import futures.CallbackFuture
import futures.ResultCompleter
import host.HostInfo
import http.ApiCall
import http.ResponseCallback
import inject.DeferredProvider
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import logging.WorkLog
import metrics.AppState
import metrics.GaugeRecord
import metrics.MetricRecord
import metrics.NetworkRecord
import metrics.TraceRecord
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.SmackFuture
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.ConnectionAttemptState
import org.jivesoftware.smack.util.EqualsUtil
import org.jivesoftware.smack.util.rce.RemoteConnectionEndpoint
import org.json.JSONObject
import personalization.PersonalizationLogger
import quirks.VideoQuirks
import preview.SurfaceViewPreview
import registry.SaverRegistry
import retrofit2.Response
import sessions.SessionInfo
import specs.WorkSpecs
import suppliers.ValueSupplier
import app.tasks.BackgroundTask
import transport.MetricTransport
import work.ContextUtils
import work.HolderTask
import work.TaskHolder
import work.WorkCompletionListener
import app.tasks2.WorkDatabaseOwner
import work.WorkRef
import workers.KeySetHolder

/**
 * Runnable that carries up to three arguments and runs the operation selected by [taskId].
 */
class a_2 private constructor(
    @JvmField val taskId: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?
) : Runnable {
    /**
     * Dispatches on taskId. Each branch opens with bare `as` casts, which throw ClassCastException
     * on a type mismatch. Because the fields are `val`, Kotlin smart-casts them for the rest of
     * the branch.
     */
    override fun run() {
        when (this.taskId) {
            0 -> {
                thirdArg as Throwable?
                secondArg as List<*>
                firstArg as b_2
                // A non-null throwable takes priority. The list is delivered only when no error
                // was passed.
                if (thirdArg != null) {
                    firstArg.b.onError(thirdArg)
                } else {
                    firstArg.b.a(secondArg)
                }
            }

            1 -> {
                secondArg as String
                firstArg as androidx.lifecycle.r0_2
                try {
                    // Picks the first element of thirdArg whose e() equals secondArg. With no
                    // match, nothing is invoked. An IllegalArgumentException from the chained
                    // calls is swallowed.
                    val match = (thirdArg as ArrayList<*>).firstOrNull { (it as k0_2).e() == secondArg } as k0_2?
                    match?.b()?.j(firstArg)
                } catch (e: IllegalArgumentException) {
                }
            }

            2 -> {
                thirdArg as ViewGroup
                firstArg as View
                secondArg as androidx.fragment.app.e_2
                // endViewTransition finishes a transition begun with startViewTransition, so the
                // container may drop the view. That happens here before secondArg's follow-up
                // call.
                thirdArg.endViewTransition(firstArg)
                secondArg.c.a.c(secondArg)
            }

            3 -> {
                thirdArg as androidx.fragment.app.j2_2
                firstArg as androidx.fragment.app.j2_2
                secondArg as androidx.fragment.app.p_2
                val inFragment = thirdArg.c
                val outFragment = firstArg.c
                androidx.fragment.app.x1_2.a
                // secondArg.o selects whose enter-transition callback is read. When it is true,
                // the fragment from firstArg is used. Otherwise the fragment from thirdArg is
                // used.
                if (secondArg.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }

            4 -> {
                firstArg as EncodeCallback
                secondArg as String
                thirdArg as Throwable
                // The message and the cause are wrapped together, so the callback receives a
                // single EncodeException.
                val encodeException = EncodeException(secondArg, thirdArg)
                firstArg.onEncodeError(encodeException)
            }

            5 -> {
                thirdArg as EncoderState
                firstArg as ArrayList<*>
                secondArg as Runnable

                // Codec teardown is skipped entirely when the encoder is already in ERROR. The
                // completion runnable and the state handling below still run in that case.
                if (thirdArg.state != EncoderStatus.ERROR) {
                    if (!firstArg.isEmpty()) {
                        CameraLog.isLoggable(3, thirdArg.tag)
                    }
                    // The gentler path applies only to surface input, with surface handling
                    // enabled and the listed quirk absent. It either stops or flushes the codec
                    // and records codecHalted. Any other input gets a plain stop.
                    if (thirdArg.input is SurfaceRequestState && (thirdArg.surfaceHandlingDisabled).not()
                        && VideoQuirks.all.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null
                    ) {
                        if (thirdArg.stopOnTermination) {
                            CameraLog.isLoggable(3, thirdArg.tag)
                            thirdArg.codec.stop()
                        } else {
                            CameraLog.isLoggable(3, thirdArg.tag)
                            thirdArg.codec.flush()
                        }
                        thirdArg.codecHalted = true
                    } else {
                        CameraLog.isLoggable(3, thirdArg.tag)
                        thirdArg.codec.stop()
                    }
                }
                // The caller's runnable runs after the codec has been stopped or flushed, but
                // before the state transition.
                secondArg.run()
                // The state is read before it is reset to CONFIGURED below.
                val previousStatus = thirdArg.state
                when (previousStatus) {
                    // A release that was requested while stopping wins over every other pending
                    // state.
                    EncoderStatus.PENDING_RELEASE -> {
                        thirdArg.release()
                    }

                    else -> {
                        // The codec is reset only when it was not halted above. A halted codec is
                        // left as it is.
                        if (thirdArg.codecHalted.not()) {
                            thirdArg.resetCodec()
                        }
                        thirdArg.updateState(EncoderStatus.CONFIGURED)
                        // A start requested during the stop is replayed now. Both pending-start
                        // states queue a StartTask with flag 1. PENDING_START_PAUSED then queues a
                        // second StartTask with flag 0 on the same executor, each stamped with a
                        // fresh uptime.
                        if (previousStatus == EncoderStatus.PENDING_START || previousStatus == EncoderStatus.PENDING_START_PAUSED) {
                            val resumeSource = thirdArg.timeProvider.uptimeUs()
                            thirdArg.executor.execute(
                                StartTask(thirdArg, resumeSource, 1)
                            )
                            if (previousStatus == EncoderStatus.PENDING_START_PAUSED) {
                                val pausedSource = thirdArg.timeProvider.uptimeUs()
                                thirdArg.executor.execute(
                                    StartTask(thirdArg, pausedSource, 0)
                                )
                            }
                        }
                    }
                }
            }

            6 -> {
                firstArg as c2_2
                secondArg as Executor
                thirdArg as ListenerRegistry
                // The observer is stored before the current source state is read. A new observer
                // therefore gets the present state immediately, delivered on its own executor.
                thirdArg.observers.put(firstArg, secondArg)
                val sourceState = thirdArg.sourceState
                secondArg.execute(CameraTask(20, firstArg, sourceState))
            }

            7 -> {
                firstArg as Executor
                secondArg as EncodeCallback
                val encoderState = thirdArg as PendingEncoder
                val encoderInstance = encoderState.encoder
                // The callback is posted only while the encoder is not in ERROR. If the executor
                // rejects the task, only a warning is logged and the exception does not propagate.
                if (encoderInstance.state != EncoderStatus.ERROR) {
                    try {
                        firstArg.execute(
                            SurfaceTask(secondArg, 2)
                        )
                    } catch (rejected: RejectedExecutionException) {
                        CameraLog.logWarning(encoderInstance.tag)
                    }
                }
            }

            8 -> {
                firstArg as ResultCompleter
                secondArg as UnitAction
                thirdArg as AtomicBoolean
                // A set flag means the work was abandoned, and the completer is then left
                // untouched. Otherwise any Throwable from the action becomes the completer's
                // exception, and success completes it with null.
                if (!thirdArg.get()) {
                    try {
                        secondArg.invoke()
                        firstArg.set(null)
                    } catch (e: Throwable) {
                        firstArg.setException(e)
                    }
                }
            }

            9 -> {
                firstArg as ResultCompleter
                secondArg as ValueSupplier
                thirdArg as AtomicBoolean
                // Same guard as case 8, but the supplier's return value becomes the result.
                if (!thirdArg.get()) {
                    try {
                        firstArg.set(secondArg.invoke())
                    } catch (e: Throwable) {
                        firstArg.setException(e)
                    }
                }
            }

            10 -> {
                firstArg as CallbackFuture
                secondArg as TaskHolder
                thirdArg as WorkDatabaseOwner
                // Interruption and execution failure are both reported as true. For example, a
                // future that fails with ExecutionException still notifies listeners with
                // startResult = true.
                val startResult = try {
                    firstArg.delegate.get() as Boolean
                } catch (e1: InterruptedException) {
                    true
                } catch (e2: ExecutionException) {
                    true
                }
                synchronized(thirdArg.lock) {
                    val workSpecId = WorkSpecs.generationalId(secondArg.workSpec)
                    val generationalId = workSpecId.b()
                    // The worker entry is removed only if it still maps to this same holder. A
                    // holder registered later for the same id is kept.
                    if (thirdArg.findWorker(generationalId) == secondArg) {
                        thirdArg.removeWorker(generationalId)
                    }
                    WorkLog.get()
                    // Listeners are notified while the lock is held, with the generational id and
                    // the start result.
                    for (listener in thirdArg.listeners as ArrayList<WorkCompletionListener>) {
                        listener.onCompleted(workSpecId, startResult)
                    }
                }
            }

            11 -> {
                firstArg as WorkRef
                thirdArg as RemoteHandle
                val processor = thirdArg.owner as WorkDatabaseOwner
                val workSpec2: WorkGenerationalId = firstArg.id
                val generationalId = workSpec2.b()

                val fronmightProcessTask = ArrayList<String>()
                // The transaction fills fronmightProcessTask with strings. That list is later
                // handed to the new KeySetHolder.
                val spec = processor.database.runInTransaction(
                    BackgroundTask(
                        processor,
                        fronmightProcessTask,
                        generationalId,
                        1
                    )
                ) as WorkSpec?

                if (spec == null) {
                    // With no spec found, SwitchRunnable 4 is posted to the main executor for this
                    // id, and nothing is registered.
                    WorkLog.get()
                    workSpec2.toString()
                    (processor.taskExecutor.mainExecutor as CallbackExecutor).execute(
                        SwitchRunnable(
                            4,
                            processor,
                            workSpec2
                        )
                    )
                } else {
                    var started = false
                    synchronized(processor.lock) {
                        // The inner block reacquires a monitor the thread already holds. JVM
                        // monitors are re-entrant, so this cannot deadlock.
                        synchronized(processor.lock) {
                            val worker = processor.findWorker(generationalId)
                            started = worker != null
                        }
                        // If a worker already exists, the new ref is compared by a() with the
                        // first ref already recorded. On a match it joins the set. Otherwise the
                        // request is rejected through SwitchRunnable 4. The return skips the
                        // trailing log call.
                        if (started) {
                            val set = processor.workRefs.get(generationalId) as MutableSet<WorkRef>
                            if (set.iterator().next().id.a() == workSpec2.a()) {
                                set.add(firstArg)
                                WorkLog.get()
                                workSpec2.toString()
                            } else {
                                (processor.taskExecutor.mainExecutor as CallbackExecutor).execute(
                                    SwitchRunnable(
                                        4,
                                        processor,
                                        workSpec2
                                    )
                                )
                            }
                            // Leaves run() from inside the synchronized block, so the monitor is
                            // released on exit.
                            return
                        } else if (spec.d() != workSpec2.a()) {
                            (processor.taskExecutor.mainExecutor as CallbackExecutor).execute(
                                SwitchRunnable(
                                    4,
                                    processor,
                                    workSpec2
                                )
                            )
                            // A spec whose d() differs from the requested a() is rejected the same
                            // way as a conflicting running worker.
                            return
                        } else {
                            val taskScope = KeySetHolder(
                                processor.context,
                                processor.configuration, processor.taskExecutor, processor,
                                processor.database, spec,
                                fronmightProcessTask
                            )
                            val taskHolder = TaskHolder(taskScope)
                            val dispatcher = taskHolder.taskExecutor.dispatcher as kotlinx.coroutines.r_2
                            val job = kotlinx.coroutines.z_2.c()
                            // Launches the holder's task on its dispatcher, combined with a fresh
                            // job, and obtains a future for it.
                            val future = android.support.v4.media.session.a_2.F(
                                ContextUtils.combine(dispatcher, job),
                                HolderTask(taskHolder, null, 1)
                            )
                            // Argument order (processor, future, taskHolder, 10) maps to thirdArg,
                            // firstArg and secondArg through the reordering constructor. This
                            // matches case 10's casts.
                            val taskRunnable = a_2(processor, future, taskHolder, 10)
                            val mainExecutor = processor.taskExecutor.mainExecutor as CallbackExecutor
                            // The completion listener is attached while the lock is held. Case 10
                            // takes the same lock, so its bookkeeping cannot interleave with the
                            // registration below.
                            future.delegate.addListener(taskRunnable, mainExecutor)
                            processor.workers.put(generationalId, taskHolder)
                            val set = HashSet<WorkRef>()
                            set.add(firstArg)
                            // A fresh set holding only this ref is stored for the id. That is the
                            // set later consulted by the running-worker branch.
                            processor.workRefs.put(generationalId, set)
                        }
                    }
                    WorkLog.get()
                    workSpec2.toString()
                }
            }

            12 -> {
                firstArg as SessionHandle
                secondArg as HostInfo
                thirdArg as SurfaceViewPreview
                thirdArg.callback.run {
                    prepare()
                    // A cancel that arrived early is consumed here. The flag is cleared, the
                    // session is cancelled, and its termination completer finishes with null.
                    if (pendingCancel) {
                        pendingCancel = false
                        firstArg.cancel()
                        firstArg.terminationCompleter.set(null)
                    } else {
                        sessionHandle = firstArg
                        hostInfo = secondArg
                        val size: Size = firstArg.resolution
                        targetSize = size
                        // surfaceProvided is cleared before the attach attempt, so the new request
                        // starts from an unprovided state.
                        surfaceProvided = false
                        // If the surface cannot be attached yet, the holder is asked for a surface
                        // of the requested resolution. For example, a 1920x1080 resolution leads
                        // to setFixedSize(1920, 1080).
                        if (!tryAttachSurface()) {
                            CameraLog.isLoggable(3, "SurfaceViewImpl")
                            owner.surfaceView.getHolder().setFixedSize(size.width, size.height)
                        }
                    }
                }
            }

            13 -> {
                firstArg as String
                secondArg as String
                thirdArg as ConfigFetcher
                thirdArg.reporter.let {
                    try {
                        (it.store.target as androidx.compose.runtime.t0_2).D(firstArg, secondArg)
                    } catch (e: IllegalArgumentException) {
                        // A null context is treated like a non-debuggable build, and the exception
                        // is swallowed.
                        val context = it.context
                        // Rethrown only for debuggable builds.
                        if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                            throw e
                        }
                    }
                }
            }

            14 -> {
                SessionManager.b(thirdArg as SessionManager, firstArg as Context, secondArg as SessionInfo)
            }

            15 -> {
                firstArg as ResponseCallback
                secondArg as Response<*>
                thirdArg as SaverRegistry
                val call = thirdArg.target as ApiCall
                // A cancelled call never receives the response. The callback gets onFailure with
                // IOException("Canceled") instead, even if a response arrived.
                if (call.delegate.isCanceled()) {
                    firstArg.onFailure(call, IOException("Canceled"))
                } else {
                    firstArg.onResponse(call, secondArg)
                }
            }

            16 -> {
                firstArg as SaverRegistry
                secondArg as ResponseCallback
                thirdArg as Throwable
                // Forwards the stored failure, with the call taken from the registry's target.
                secondArg.onFailure(firstArg.target as ApiCall, thirdArg)
            }

            17 -> {
                thirdArg as MetricTransport
                firstArg as TraceRecord
                secondArg as AppState

                val builder = MetricRecord.newBuilder()
                // copyOnWrite is called before the setter, because the setter writes directly into
                // builder.instance.
                builder.copyOnWrite()
                MetricRecord.setTrace(builder.instance as MetricRecord, firstArg)
                thirdArg.dispatch(builder, secondArg)
            }

            18 -> {
                thirdArg as MetricTransport
                firstArg as NetworkRecord
                secondArg as AppState

                val builder = MetricRecord.newBuilder()
                // Same pattern as case 17, with the network record as the payload.
                builder.copyOnWrite()
                MetricRecord.setNetwork(builder.instance as MetricRecord, firstArg)
                thirdArg.dispatch(builder, secondArg)
            }

            19 -> {
                thirdArg as MetricTransport
                firstArg as GaugeRecord
                secondArg as AppState

                val builder = MetricRecord.newBuilder()
                // Same pattern as case 17, with the gauge record as the payload.
                builder.copyOnWrite()
                MetricRecord.setGauge(builder.instance as MetricRecord, firstArg)
                thirdArg.dispatch(builder, secondArg)
            }

            20 -> {
                firstArg as String
                secondArg as ConfigSnapshot
                thirdArg as PersonalizationLogger
                val taggedOperator = thirdArg.operator
                val variantsClient = (
                        taggedOperator.analyticsProvider as DeferredProvider
                        ).get() as EventLogger?
                if (variantsClient != null) {
                    val metadata: JSONObject = secondArg.personalizationMetadata
                    // Logging needs all of the following: a logger, non-empty metadata, non-empty
                    // config values, a metadata entry for the key and a non-empty choiceId.
                    // Failing any one of them returns silently.
                    if (metadata.length() >= 1) {
                        val values: JSONObject = secondArg.configValues
                        if (values.length() >= 1) {
                            val choice = metadata.optJSONObject(firstArg)
                            if (choice != null) {
                                val optString = choice.optString("choiceId")
                                if (optString.isNotEmpty()) {
                                    // Each choice is logged only once per key.
                                    synchronized(taggedOperator.loggedChoices) {
                                        // Only a repeat of the same choiceId is skipped. For
                                        // example, after "c1" is logged for key "k", "c1" again
                                        // returns here, but "c2" overwrites the entry and is
                                        // logged.
                                        if (optString == (taggedOperator.loggedChoices as Map<*, *>)[firstArg]) {
                                            return
                                        }
                                        (taggedOperator.loggedChoices as MutableMap<String, String>)[firstArg] = optString
                                    }
                                    // The lock has been released by this point, so events are
                                    // logged outside it. When the config value or an id is
                                    // missing, optString yields an empty string.
                                    Bundle().apply {
                                        putString("arm_key", firstArg)
                                        putString("arm_value", values.optString(firstArg))
                                        putString("personalization_id", choice.optString("personalizationId"))
                                        // A choice without armIndex is logged with -1.
                                        putInt("arm_index", choice.optInt("armIndex", -1))
                                        putString("group", choice.optString("group"))
                                    }.let {
                                        variantsClient.logEvent(
                                            "fp",
                                            "personalization_assignment",
                                            it
                                        )
                                    }
                                    Bundle().apply {
                                        putString("_fpid", optString)
                                    }.let {
                                        // A second event follows the assignment event. It carries
                                        // only the choiceId, under the same "fp" origin.
                                        variantsClient.logEvent(
                                            "fp",
                                            "_fpc",
                                            it
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            21 -> {
                // Delegates with the listener first. The stanza and semaphore are passed as
                // stored.
                AbstractXMPPConnection.h(thirdArg as StanzaListener, firstArg as Stanza, secondArg as Semaphore)
            }

            22 -> {
                // Delegates with the connection first, followed by the stanza and its future.
                AbstractXMPPConnection.c(
                    thirdArg as AbstractXMPPConnection,
                    firstArg as Stanza,
                    secondArg as SmackFuture.InternalSmackFuture<*, *>
                )
            }

            23 -> {
                // Delegates with the attempt state, the I/O failure and the endpoint coupling.
                ConnectionAttemptState.c(
                    thirdArg as ConnectionAttemptState,
                    firstArg as IOException,
                    secondArg as RemoteConnectionEndpoint.InetSocketAddressCoupling<*>
                )
            }

            24 -> {
                // Cases 24 to 28 and the else branch all pass thirdArg as the builder, followed by
                // the two arrays. Only the array type and the helper differ.
                EqualsUtil.Builder.f(thirdArg as EqualsUtil.Builder, firstArg as CharArray, secondArg as CharArray)
            }

            25 -> {
                // Byte-array variant of the same delegation.
                EqualsUtil.Builder.a(thirdArg as EqualsUtil.Builder, firstArg as ByteArray, secondArg as ByteArray)
            }

            26 -> {
                // Long-array variant of the same delegation.
                EqualsUtil.Builder.c(thirdArg as EqualsUtil.Builder, firstArg as LongArray, secondArg as LongArray)
            }

            27 -> {
                // Double-array variant of the same delegation.
                EqualsUtil.Builder.e(thirdArg as EqualsUtil.Builder, firstArg as DoubleArray, secondArg as DoubleArray)
            }

            28 -> {
                // Int-array variant of the same delegation.
                EqualsUtil.Builder.d(thirdArg as EqualsUtil.Builder, firstArg as IntArray, secondArg as IntArray)
            }

            else -> {
                // Any taskId not listed above, such as 29 or -1, lands here. It expects
                // BooleanArray arguments, and other types throw ClassCastException.
                EqualsUtil.Builder.b(thirdArg as EqualsUtil.Builder, firstArg as BooleanArray, secondArg as BooleanArray)
            }

        }
    }

    /**
     * Fixes taskId at 4. q becomes the callback, x the message and d the cause, matching case 4's
     * casts.
     */
    constructor(q: EncodeCallback, i: Int, x: String, d: Throwable) : this(
        4,
        q,
        x,
        d
    )
    /**
     * Fixes taskId at 16. q becomes the registry, x the callback and d the throwable.
     */
    constructor(q: SaverRegistry, x: ResponseCallback, d: Throwable) : this(
        16,
        q,
        x,
        d
    )
    /**
     * The id comes last, and the first argument is moved to thirdArg. For example, a_2(p, f, h,
     * 10) yields firstArg = f, secondArg = h and thirdArg = p.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, taskId: Int) : this(taskId, o1, o2, o)

}
