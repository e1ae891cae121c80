/*
 * Runs one of thirty small suspend bodies behind a single suspend function type, chosen by caseId,
 * for table-change notification and trigger syncing, background work and network constraints,
 * image upload and save, snapshot apply notifications, store reads and writes, press and pointer
 * gestures, session service binding and legacy page loading. Each instance holds three untyped
 * slots: receiver, capturedArg and capturedTarget. The typed secondary constructors fill these
 * slots and fix the case. On invoke, create builds a fresh copy that may take the invoke argument
 * as its receiver, and run then casts the slots back to the types its case expects. Case 21 builds
 * a case-20 instance itself, so those two cases share a slot layout.
 */
package androidx.compose.animation

import android.content.Context
import android.content.Intent
import android.net.NetworkRequest
import android.os.Build
import android.os.Messenger
import android.text.TextUtils
import android.webkit.WebSettings
import androidx.paging.PagingSource
import androidx.work.impl.model.WorkSpec
import anim.AnimationTarget
import applisteners.AppDeleteListener
import appcore.ImageFiles
import callbacks.ApplyScheduling
import callbacks.CompletionCallback
import channelflows.ChannelBackedFlow
import closing.ProducerClosing
import collectionutils.ArrayConversions
import collectionutils.CollectionSizes
import collectionutils.EmptyListValue
import collectionutils.EmptySetValue
import collectionutils.IndexedItem
import collectionutils.IterableConversions
import collectors.EmitSink
import com.google.firebase.sessions.SessionLifecycleService
import controllers.ConstraintController
import counters.CounterHolder
import executors.MainThreadExecutor
import fetchers.ValueFetcher
import flowops.ChannelCollectFlow
import flowops.CompletionFlow
import flowops.FlowFunctions
import flowops.StateValueFlow
import flowops.TransformFlow
import flowops.ValueCollector
import flowops.ValueFlow
import foreground.ForegroundNotifier
import foreground.ForegroundTags
import futures.FutureCompleter
import gestures.GestureBlock
import gestures.GestureCoroutine
import gestures.GestureHandler
import gestures.PointerGesture
import gestures.PressNode
import gestures.PressTimings
import handlers.CallbackHandler
import holders.Holder
import httpbody.BodyFactory
import httpbody.MultipartTypes
import imagebuilders.ImageBuilders
import initialparams.InitialLoadParams
import interactions.Interaction
import interactions.InteractionSink
import interactions.PressInteraction
import java.util.concurrent.CancellationException
import keyparams.KeyedLoadParams
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import messaging.BufferedQueue
import messaging.ClosedResult
import messaging.FailedResult
import messaging.Producer
import messaging.ProducerImpl
import messaging.ReceiveIterator
import messaging.Receiver
import app.multi.MultiModeHandler
import multipart.PartFactory
import mutexes.LockImpl
import operators.StateFilter
import pagingcompat.AppendParams
import pagingcompat.InitialCallback
import pagingcompat.KeyedCallback
import pagingcompat.LegacyPagingSource
import pagingcompat.LoadKind
import pagingcompat.LoadParamsBase
import pagingcompat.LoadResultData
import pagingcompat.PrependParams
import pagingcompat.ProducerChannel
import pagingloads.LoadRequest
import platform.PlatformLog
import platform.UserAgentCache
import pointerinput.AwaitPointerScope
import pointerinput.InputSource
import pointerinput.PointerBlock
import pointerinput.PointerCoroutine
import pointerinput.PointerScope
import pressstate.PressState
import app.state2.DataHolder
import sessionsettings.SessionSettings
import sessionstate.ServiceBinder
import sessionstate.SessionClientState
import sessionstate.SessionsInitializer
import setbuilding.SetBuilder
import sethelpers.SetHelpers
import snapshotglobals.SnapshotGlobals
import storage.CompletionTask
import app.flow.EmptyState
import storage.FinalState
import storage.ReadErrorState
import storage.Store
import storage.StoreTask
import app.flow.TagState
import storage.UpdateMessage
import app.flow.ValueState
import subscribers.SessionSubscriberImpl
import suppliers.StateSupplier
import textutils.TextMatching
import textutils.TextSlicing
import uk.co.lanridor.common.workers.workmanager.images.PostImageWorker
import uk.co.lanridor.common.workers.workmanager.images.SaveLocalImageWorker
import uk.co.lanridor.data.model.backend.images.api.ApiImage
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.model.usecase.images.ImageCreationParams
import uploads.FileRequestBody
import useragent.UserAgentLock
import workapi.BackgroundJob
import workapi.FailureResult
import workapi.RetryResult
import workapi.SuccessResult
import workapi.WorkConstraints
import workapi.WorkDataBuilder
import workapi.WorkLog
import workconstraints.BlockFlow
import workconstraints.CloseAction
import workconstraints.ConstraintStatus
import workconstraints.ConstraintsListener
import workconstraints.NetworkCallbackHandler
import workconstraints.NetworkTags
import workconstraints.NetworkTracker
import workconstraints.SharedNetworkCallback
import workrunner.WorkAwaiting
import workrunner.WorkRunner

/**
 * Every body reads its inputs only from these slots, cast back to the type its case expects. A
 * mismatch between the constructor used and the case therefore fails with a ClassCastException
 * only when the body runs. receiver is a var because create assigns it after it builds the copy.
 */
class g_2 private constructor(
    val caseId: Int,
    var receiver: Any?,
    val capturedArg: Any?,
    val capturedTarget: Any?,
) : suspend (Any?) -> Any? {

    /**
     * None of the secondary constructors stores the completion argument. This one leaves receiver
     * and capturedArg null, so it suits cases whose body reads only capturedTarget.
     */
    constructor(caseId: Int, completion: Continuation<*>?, capturedTarget: Any?) :
        this(caseId, null, null, capturedTarget)

    /**
     * The argument order here is capturedArg, capturedTarget, completion, caseId. runCompositeTask
     * uses this form to build its case-20 instance.
     */
    constructor(capturedArg: Any?, capturedTarget: Any?, completion: Continuation<*>?, caseId: Int) :
        this(caseId, null, capturedArg, capturedTarget)

    /**
     * Cases that keep their receiver from the old instance use this form, because it is the only
     * one that passes a receiver through.
     */
    constructor(receiver: Any?, capturedArg: Any?, capturedTarget: Any?, completion: Continuation<*>?, caseId: Int) :
        this(caseId, receiver, capturedArg, capturedTarget)

    /**
     * Fixes case 7. The deferred goes into capturedArg and the block into capturedTarget, which is
     * the layout completeDeferred reads.
     */
    constructor(deferred: CompletableDeferred<Any?>, block: suspend (CoroutineScope) -> Any?, completion: Continuation<*>?) :
        this(7, null, deferred, block)

    /**
     * Fixes case 24. joinThenRun calls z() on the first argument before it runs the block against
     * the receiver scope.
     */
    constructor(job: kotlinx.coroutines.a1_2, block: suspend (CoroutineScope) -> Any?, completion: Continuation<*>?) :
        this(24, null, job, block)

    /**
     * Fixes case 27. The first argument gets a CompletionCallback before the block runs with the
     * producer scope.
     */
    constructor(job: kotlinx.coroutines.b1_2, block: suspend (ProducerChannel) -> Any?, completion: Continuation<*>?) :
        this(27, null, job, block)

    /**
     * Fixes case 15. The store goes into capturedArg and the transform into capturedTarget, and
     * sendChannelResult wraps the transform in an UpdateMessage.
     */
    constructor(store: Store, transform: suspend (Any?) -> Any?, completion: Continuation<*>?) :
        this(15, null, store, transform)

    /**
     * Fixes case 4. Unlike case 7, the block goes into capturedArg and the completer into
     * capturedTarget.
     */
    constructor(block: suspend (CoroutineScope) -> Any?, completer: FutureCompleter, completion: Continuation<*>?) :
        this(4, null, block, completer)

    /**
     * Fixes case 28. The block is later called with the target as its first argument and the
     * invoke value as its second.
     */
    constructor(
        block: suspend (androidx.compose.material.l_2, Any?) -> Any?,
        target: androidx.compose.material.l_2,
        completion: Continuation<*>?,
    ) : this(28, null, block, target)

    /**
     * Fixes case 3. The flow is kept in capturedArg and the handler in capturedTarget.
     */
    constructor(flow: ValueFlow, completion: Continuation<*>?, handler: MultiModeHandler) :
        this(3, null, flow, handler)

    // Cases 5, 9, 16, 17, 21, 25 and 29 keep a captured value in the receiver slot and ignore the new value.
    @Suppress("UNCHECKED_CAST")
    fun create(value: Any?): g_2 = when (caseId) {
        // Each branch builds a new instance and never changes this one. A single g_2 can therefore
        // be invoked again, and only the copy holds that call's value.
        0 -> g_2(capturedArg, capturedTarget, null, 0).also { it.receiver = value }
        // Cases 1, 6 and 10 to 13 neither take the value nor keep a receiver, so the copy's
        // receiver stays null. Their bodies never read receiver.
        1 -> g_2(capturedArg, capturedTarget, null, 1)
        2 -> g_2(2, null, capturedTarget).also { it.receiver = value }
        3 -> g_2(capturedArg as ValueFlow, null, capturedTarget as MultiModeHandler).also { it.receiver = value }
        4 -> g_2(capturedArg as suspend (CoroutineScope) -> Any?, capturedTarget as FutureCompleter, null)
            .also { it.receiver = value }
        5 -> g_2(receiver, capturedArg, capturedTarget, null, 5)
        6 -> g_2(capturedArg, capturedTarget, null, 6)
        7 -> g_2(capturedArg as CompletableDeferred<Any?>, capturedTarget as suspend (CoroutineScope) -> Any?, null)
            .also { it.receiver = value }
        8 -> g_2(capturedArg, capturedTarget, null, 8).also { it.receiver = value }
        9 -> g_2(receiver, capturedArg, capturedTarget, null, 9)
        10 -> g_2(10, null, capturedTarget)
        11 -> g_2(11, null, capturedTarget)
        12 -> g_2(12, null, capturedTarget)
        13 -> g_2(13, null, capturedTarget)
        14 -> g_2(14, null, capturedTarget).also { it.receiver = value }
        15 -> g_2(capturedArg as Store, capturedTarget as suspend (Any?) -> Any?, null).also { it.receiver = value }
        16 -> g_2(receiver, capturedArg, capturedTarget, null, 16)
        17 -> g_2(receiver, capturedArg, capturedTarget, null, 17)
        18 -> g_2(capturedArg, capturedTarget, null, 18).also { it.receiver = value }
        19 -> g_2(capturedArg, capturedTarget, null, 19).also { it.receiver = value }
        20 -> g_2(capturedArg, capturedTarget, null, 20).also { it.receiver = value }
        21 -> g_2(receiver, capturedArg, capturedTarget, null, 21)
        22 -> g_2(capturedArg, capturedTarget, null, 22).also { it.receiver = value }
        23 -> g_2(capturedArg, capturedTarget, null, 23).also { it.receiver = value }
        24 -> g_2(capturedArg as kotlinx.coroutines.a1_2, capturedTarget as suspend (CoroutineScope) -> Any?, null)
            .also { it.receiver = value }
        25 -> g_2(receiver, capturedArg, capturedTarget, null, 25)
        26 -> g_2(26, null, capturedTarget).also { it.receiver = value }
        27 -> g_2(capturedArg as kotlinx.coroutines.b1_2, capturedTarget as suspend (ProducerChannel) -> Any?, null)
            .also { it.receiver = value }
        28 -> g_2(
            capturedArg as suspend (androidx.compose.material.l_2, Any?) -> Any?,
            capturedTarget as androidx.compose.material.l_2,
            null,
        ).also { it.receiver = value }
        else -> g_2(receiver, capturedArg, capturedTarget, null, 29)
    }

    /**
     * Work is split in two: create picks the slot layout for the copy, and run on that copy picks
     * the body. The body's return value becomes the result of the suspend call.
     */
    override suspend fun invoke(value: Any?): Any? = create(value).run()

    /**
     * Case ids 0 to 28 map one to one. Any other id, which create always writes as 29, loads a
     * page.
     */
    private suspend fun run(): Any? = when (caseId) {
        0 -> collectAnimationTarget()
        1 -> notifyTableChanges()
        2 -> syncTriggers()
        3 -> collectIntoSink()
        4 -> completeFuture()
        5 -> runWorker()
        6 -> fetchIntoRef()
        7 -> completeDeferred()
        8 -> trackNetwork()
        9 -> trackConstraints()
        10 -> readUserAgent()
        11 -> postImage()
        12 -> saveLocalImage()
        13 -> applySnapshotChanges()
        14 -> collectDataStore()
        15 -> sendChannelResult()
        16 -> waitAndSetFlag()
        17 -> disposeJob()
        18 -> emitFromChannel()
        19 -> collectFlow()
        20 -> setLoadingFlag()
        21 -> runCompositeTask()
        22 -> runPointerBlock()
        23 -> runWithAwaitScope()
        24 -> joinThenRun()
        25 -> bindSessionService()
        26 -> emitMappedItems()
        27 -> registerAndRun()
        28 -> runMaterialAction()
        else -> loadPage()
    }

    /**
     * Builds a flow from a StateSupplier over the target, wraps it twice, and collects it into an
     * f_2 collector that gets the receiver scope, the target and capturedTarget. The call suspends
     * until that collection ends.
     */
    private suspend fun collectAnimationTarget(): Any? {
        val target = capturedArg as AnimationTarget
        val scope = receiver as androidx.compose.runtime.r1_2
        val supplier = StateSupplier(3, target)
        val producer = androidx.compose.runtime.w2_2(supplier, null)
        val flow = BlockFlow(producer)
        val collector = f_2(scope, target, capturedTarget as androidx.compose.runtime.a1_2, 0)
        flow.collect(collector)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun notifyTableChanges(): Any? {
        val tracker = capturedTarget as androidx.room.t_2
        val names = capturedArg as Array<String>
        // copyOf with the array's own size makes a shallow copy, so the set is built from that
        // copy. Repeated names count once after the set conversion.
        val tables = ArrayConversions.toSet(names.copyOf(names.size)) as Set<String>
        // The changed set is emitted to tracker.h before any observer is told, so collectors of
        // that stream see it first.
        tracker.h.emit(tables)
        val registry = tracker.b
        val lock = registry.e
        // The lock guards only the snapshot of registry.d's values into a list. Observers are then
        // called with the lock released, and observers added or removed during the loop do not
        // affect this pass.
        lock.lock()
        val observers = try {
            IterableConversions.toList(registry.d.values)
        } finally {
            lock.unlock()
        }
        for (observer in observers as List<androidx.room.z_2>) {
            // Observers whose a field is an r_2 are skipped entirely.
            if (observer.a !is androidx.room.r_2) {
                var changed: Set<String> = EmptySetValue.INSTANCE
                val observedNames = observer.c
                // With no observed names the observer is never notified. With one name, any
                // matching changed table hands over observer.d as a whole. With several names,
                // only the matching observed names are collected.
                when (observedNames.size) {
                    0 -> {}
                    1 -> {
                        if (tables.any { TextMatching.equalsText(it, observedNames[0], true) }) {
                            changed = observer.d
                        }
                    }
                    else -> {
                        val matched = SetBuilder()
                        for (table in tables) {
                            // For each changed table the first equal observed name is added, and
                            // break stops the scan there. Example: tables {user, post} against
                            // observed names [user, tag] gives {user}.
                            for (name in observedNames) {
                                if (TextMatching.equalsText(name, table, true)) {
                                    matched.add(name)
                                    break
                                }
                            }
                        }
                        changed = SetHelpers.build(matched)
                    }
                }
                // An observer is called only when at least one of its names matched.
                if (changed.isNotEmpty()) {
                    observer.a.a(changed)
                }
            }
        }
        return Unit
    }

    // Brings the database triggers in line with the observed tables.
    private suspend fun syncTriggers(): Any? {
        val connection = receiver as androidx.room.a1_2
        // When connection.b() yields true the body returns at once and takes neither lock.
        if (connection.b() as Boolean) {
            return Unit
        }
        val database = capturedTarget as androidx.room.l1_2
        val observedTables = database.h
        val syncLock = observedTables.e
        // The outer lock keeps the whole compare-and-apply sequence in one place at a time. Flag f
        // stays true for that span and is reset in the inner finally, even if applying the
        // operations throws.
        syncLock.lock()
        try {
            observedTables.f = true
            val stateLock = observedTables.a
            stateLock.lock()
            val operations = try {
                // Flag d is cleared as soon as it is read, so a later call does nothing until d is
                // set again. For each index a positive count in b is compared with the boolean in
                // c, and on a difference c is flipped and ADD or REMOVE is recorded. Example:
                // b=[2,0] and c=[false,true] give [ADD, REMOVE] and leave c as [true,false].
                if (observedTables.d) {
                    observedTables.d = false
                    val count = observedTables.b.size
                    var changed = false
                    val states = Array(count) { index ->
                        val active = observedTables.b[index] > 0L
                        val tracked = observedTables.c
                        if (active != tracked[index]) {
                            tracked[index] = active
                            changed = true
                            if (active) androidx.room.w_2.ADD else androidx.room.w_2.REMOVE
                        } else {
                            androidx.room.w_2.NO_OP
                        }
                    }
                    // When no index flips, null is returned, so the connection is not called even
                    // though the array held NO_OP entries.
                    if (changed) states else null
                } else {
                    null
                }
            } finally {
                // The state lock is released before the operations are applied, so only the outer
                // lock is held while the connection runs k1_2.
                stateLock.unlock()
            }
            try {
                // The connection gets the operations array together with the database and itself,
                // run in IMMEDIATE mode.
                if (operations != null && operations.isNotEmpty()) {
                    connection.a(
                        androidx.room.z0_2.IMMEDIATE,
                        androidx.room.k1_2(operations, database, connection, null),
                    )
                }
            } finally {
                observedTables.f = false
            }
        } finally {
            syncLock.unlock()
        }
        return Unit
    }

    /**
     * Collects the captured flow into a fresh EmitSink and suspends until the flow completes.
     */
    private suspend fun collectIntoSink(): Any? {
        val flow = capturedArg as ValueFlow
        flow.collect(EmitSink())
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun completeFuture(): Any? {
        val completer = capturedTarget as FutureCompleter
        try {
            val block = capturedArg as suspend (CoroutineScope) -> Any?
            val result = block(receiver as CoroutineScope)
            completer.set(result)
        } catch (e: CancellationException) {
            completer.setCancelled()
        } catch (e: Throwable) {
            completer.setException(e)
        }
        return Unit
    }

    /**
     * Takes its context, spec and executors from the runner. It runs the optional foreground step,
     * then starts the job and returns whatever awaitWork produces for it.
     */
    private suspend fun runWorker(): Any? {
        val job = capturedArg as BackgroundJob
        val runner = receiver as WorkRunner
        val appContext = runner.appContext
        val workSpec = runner.workSpec
        val notifier = capturedTarget as ForegroundNotifier
        val taskExecutor = runner.taskExecutor
        ForegroundTags.TAG
        // Expedited work on older platforms has to be promoted to the foreground first.
        if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
            // The second executor of the pair is used as the dispatcher. The w0_2 block therefore
            // runs there, and this coroutine waits for it to finish before startWork is called.
            val mainExecutor = taskExecutor.second as MainThreadExecutor
            withContext(
                mainExecutor.asCoroutineDispatcher(),
                androidx.lifecycle.w0_2(job, workSpec, notifier, appContext, null, 5),
            )
        }
        WorkAwaiting.TAG
        WorkLog.get()
        // startWork is only reached after the foreground step has returned. awaitWork takes both
        // the pending result and the job.
        val pending = job.startWork()
        return WorkAwaiting.awaitWork(pending, job)
    }

    /**
     * Stores fetch's result in the holder's c field and returns Unit, so the caller has to read
     * the holder to get the value.
     */
    private suspend fun fetchIntoRef(): Any? {
        val holder = capturedArg as kotlin.jvm.internal.w_2
        val fetcher = capturedTarget as ValueFetcher
        holder.c = fetcher.fetch()
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun completeDeferred(): Any? {
        val deferred = capturedArg as CompletableDeferred<Any?>
        val block = capturedTarget as suspend (CoroutineScope) -> Any?
        val result = runCatching { block(receiver as CoroutineScope) }
        deferred.completeWith(result)
        return Unit
    }

    /**
     * Feeds the producer with constraint states from a network callback and keeps that callback
     * registered until the producer closes.
     */
    private suspend fun trackNetwork(): Any? {
        val tracker = capturedTarget as NetworkTracker
        val connectivityManager = tracker.connectivityManager
        val producer = receiver as Producer
        val request: NetworkRequest? = (capturedArg as WorkConstraints).networkRequirement.toRequest()
        // When the constraints give no network request, the channel closes with no cause and
        // nothing is registered, so collectors see the flow end without a value.
        if (request == null) {
            (producer as ProducerImpl).channel.close(null, false)
            return Unit
        }
        // The job is launched in the producer's scope and then handed to the t0_2 callback
        // together with the producer.
        val timeoutJob: Job = producer.launch(block = androidx.compose.material.m_2(tracker, producer, null, 12))
        val onConstraintState = androidx.compose.foundation.layout.t0_2(9, timeoutJob, producer)
        val unregister: () -> Unit
        // From API 30 a shared callback registration is used and returns its own unregister
        // action. Below that, each tracker registers its own NetworkCallbackHandler.
        if (Build.VERSION.SDK_INT >= 30) {
            unregister = SharedNetworkCallback.register(connectivityManager, request, onConstraintState)
        } else {
            NetworkCallbackHandler.TAG
            val callback = NetworkCallbackHandler(onConstraintState)
            val registered = kotlin.jvm.internal.s_2()
            try {
                WorkLog.get()
                NetworkTags.TAG
                connectivityManager.registerNetworkCallback(request, callback)
                // registered becomes true only after registration succeeds, and the unregister
                // action receives this holder.
                registered.c = true
            } catch (e: RuntimeException) {
                // The exception is matched by the ending of its class name, so a class from any
                // package whose name ends that way matches. Any other RuntimeException is
                // rethrown.
                if (!TextMatching.endsWithText(e.javaClass.name, "TooManyRequestsException", false)) {
                    throw e
                }
                WorkLog.get()
                NetworkTags.TAG
                // On that exception the callback gets ConstraintStatus(7) right away instead of
                // the registration failing.
                onConstraintState.invoke(ConstraintStatus(7))
            }
            unregister = androidx.compose.runtime.n_2(registered, connectivityManager, callback, 3)
        }
        // Suspends until the producer is closed, then runs the unregister action through
        // CloseAction.
        ProducerClosing.awaitClosed(producer, CloseAction(0, unregister))
        return Unit
    }

    /**
     * Keeps only the controllers for which isApplicable returns true for this spec and asks each
     * one to track the spec's constraints.
     */
    private suspend fun trackConstraints(): Any? {
        val workSpec = capturedArg as WorkSpec
        val source = receiver as androidx.camera.core.impl.k2
        val applicable = ArrayList<ConstraintController>()
        for (controller in source.a) {
            if ((controller as ConstraintController).isApplicable(workSpec)) {
                applicable.add(controller)
            }
        }
        val flows = ArrayList<ValueFlow>(CollectionSizes.sizeOrDefault(applicable, 10))
        for (controller in applicable) {
            flows.add(controller.track(workSpec.constraints))
        }
        val flowArray = (IterableConversions.toList(flows) as Collection<ValueFlow>).toTypedArray()
        // The tracked flows are merged by BlockFlow in mode 0, then passed through distinctValues
        // before they reach the listener.
        val combined = FlowFunctions.distinctValues(BlockFlow(0, flowArray))
        val listener = androidx.compose.foundation.text.u_2(3, capturedTarget as ConstraintsListener, workSpec)
        // Collection suspends this coroutine until the combined flow ends. Each value goes to the
        // u_2 wrapper built from the listener and the spec.
        combined.collect(listener)
        return Unit
    }

    private suspend fun readUserAgent(): Any? {
        val lock: LockImpl = UserAgentLock.mutex
        val context = capturedTarget as Context
        // The mutex is held for the whole body, so concurrent callers queue here rather than all
        // querying the platform at once.
        lock.acquire()
        try {
            // A non-empty cached string is returned without calling WebSettings.
            if (!TextUtils.isEmpty(UserAgentCache.cached)) {
                PlatformLog.debug("UserAgent cached " + UserAgentCache.cached)
                return UserAgentCache.cached
            }
            var userAgent: String? = null
            try {
                PlatformLog.debug("Begin getUserAgentAsync " + Thread.currentThread())
                userAgent = WebSettings.getDefaultUserAgent(context)
                PlatformLog.debug("End getUserAgentAsync " + Thread.currentThread() + " " + userAgent)
            } catch (e: Exception) {
                PlatformLog.error("Failed to retrieve userAgent string. " + e.message)
            }
            return userAgent
        } finally {
            // The release runs on every exit, including the early cached return.
            lock.release(null)
        }
    }

    private suspend fun postImage(): Any? {
        val worker = capturedTarget as PostImageWorker
        val params = worker.workerParams
        try {
            // Both paths come from the worker's input data. photoPath may be null here, and later
            // steps do not stop on that.
            val photoPath = params.b.stringValue("photo_path")
            val thumbnailPath = params.b.stringValue("thumbnail_path")
            val inputData = params.b
            val rawQuality = inputData.valueMap["max_image_quality"]
            // The quality is used only if the stored value is an Int. An absent key or a value of
            // another type, such as a Long, falls back to 2000.
            val maxQuality: Int = if (rawQuality is Int) rawQuality else 2000
            val imageParams = if (photoPath != null) ImageCreationParams(photoPath) else null
            // The upload file name is taken by TextSlicing.afterLast on '/', with the full path as
            // its fallback argument.
            val fileName = if (photoPath != null) TextSlicing.afterLast(photoPath, '/', photoPath) else null
            // Kotlin's toString on a null receiver gives the text "null". With no photo path, both
            // the patient id part and the name part carry that text.
            val patientId = imageParams?.patientId.toString()
            val formType = MultipartTypes.FORM
            val patientBody = BodyFactory.create(patientId, formType)
            val file = ImageFiles.resized(photoPath, maxQuality)
            val fileBody = FileRequestBody(formType, file, 1)
            val nameBody = BodyFactory.create(fileName.toString(), formType)
            // The multipart form field is named image and carries the resized file.
            val part = PartFactory.formData("image", fileName, fileBody)
            val image = worker.imagesApi.postImage(part, nameBody, patientBody) as ApiImage
            val outputs = arrayOf<Pair<String, Any?>>(
                Pair("remote_id", image.id),
                Pair("photo_path", photoPath),
                Pair("thumbnail_path", thumbnailPath),
            )
            val builder = WorkDataBuilder()
            // The output data passes the two paths through and adds remote_id from the server
            // response.
            for (pair in outputs) {
                builder.put(pair.first, pair.second)
            }
            return SuccessResult(builder.build())
        } catch (e: Exception) {
            return RetryResult()
        }
    }

    private suspend fun saveLocalImage(): Any? {
        val worker = capturedTarget as SaveLocalImageWorker
        val params = worker.workerParams
        try {
            val photoPath = params.b.stringValue("photo_path")
            val thumbnailPath = params.b.stringValue("thumbnail_path")
            // A missing path is turned into a NullPointerException so that it takes the same
            // FailureResult route as other errors.
            if (photoPath == null || thumbnailPath == null) {
                throw NullPointerException()
            }
            val image = ImageBuilders.prepared(
                ImageBuilders.withThumbnailPath(ImageBuilders.withPhotoPath(Image(), photoPath), thumbnailPath)
            )
            // The image row is inserted before the output data is built. If the insert throws,
            // nothing is returned as success.
            worker.imageDao.insert(image)
            val outputs = arrayOf<Pair<String, Any?>>(
                Pair("photo_path", photoPath),
                Pair("thumbnail_path", thumbnailPath),
            )
            val builder = WorkDataBuilder()
            for (pair in outputs) {
                builder.put(pair.first, pair.second)
            }
            return SuccessResult(builder.build())
        } catch (e: IllegalArgumentException) {
            return FailureResult()
        } catch (e: NullPointerException) {
            return FailureResult()
        } catch (e: Exception) {
            return FailureResult()
        }
    }

    // Drains apply requests and sends snapshot apply notifications while changes are pending.
    private suspend fun applySnapshotChanges(): Any? {
        val channel = capturedTarget as BufferedQueue
        val consumed: Receiver = channel
        var failure: Throwable? = null
        try {
            // Each element is a Unit signal. The loop ends when the channel closes or the
            // coroutine is cancelled.
            val iterator = ReceiveIterator(channel)
            while (iterator.hasNext()) {
                iterator.next() as Unit
                // The scheduled flag is cleared before the pending-changes check, so a flag set
                // after this point is not undone by this iteration.
                ApplyScheduling.scheduled.set(false)
                // Only the pending-changes check runs under the global lock. Notifications are
                // sent after it is released.
                val hasChanges = synchronized(SnapshotGlobals.lock) {
                    SnapshotGlobals.current.modified?.hasPendingChanges() == true
                }
                if (hasChanges) {
                    SnapshotGlobals.sendApplyNotifications()
                }
            }
        } catch (e: Throwable) {
            failure = e
            // The failure is recorded for the finally block and then rethrown unchanged.
            throw e
        } finally {
            // The channel is cancelled on every exit. On normal completion the cause is null.
            consumed.cancel(consumedCause(failure))
        }
        return Unit
    }

    /**
     * Builds the cancellation cause for a consumed channel. Null stays null, a
     * CancellationException is passed through as is, and any other failure is wrapped, with the
     * original as its cause.
     */
    private fun consumedCause(failure: Throwable?): CancellationException? {
        if (failure == null) {
            return null
        }
        if (failure is CancellationException) {
            return failure
        }
        val cause = CancellationException("Channel was consumed, consumer had failed")
        cause.initCause(failure)
        return cause
    }

    private suspend fun collectDataStore(): Any? {
        val store = capturedTarget as Store
        val collector = receiver as ValueCollector
        // The first state is read by a StoreTask run in the store's own scope context, not the
        // caller's.
        val initial = withContext(store.scope.coroutineContext, StoreTask(store, null, 2)) as TagState
        // A value is emitted first. An empty state throws, a read error rethrows its cause, and a
        // final state ends the flow with nothing emitted. Any other state falls through to the
        // updates below.
        if (initial is ValueState) {
            collector.emit(initial.value)
        } else {
            if (initial is EmptyState) {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            if (initial is ReadErrorState) {
                throw initial.cause
            }
            if (initial is FinalState) {
                return Unit
            }
        }
        // Later values come from the store's state flow through three TransformFlow stages. The
        // initial state is handed to the StateFilter stage.
        val stateFlow = store.stateHolder.stateFlow as StateValueFlow
        val updates = TransformFlow(StoreTask(store, null, 0), stateFlow)
        val distinct = TransformFlow(updates, androidx.compose.runtime.x1_2(2, 1, null), 2)
        val filtered = TransformFlow(distinct, StateFilter(4, null, initial), 1)
        val wrapped = BlockFlow(1, filtered)
        // CompletionTask is attached around the whole chain, and emitAllFrom forwards every
        // remaining value to the same collector.
        val completing = CompletionFlow(wrapped, CompletionTask(store, null))
        FlowFunctions.emitAllFrom(collector, completing)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun sendChannelResult(): Any? {
        // Queues a transform for the store's write actor and suspends until the actor completes
        // the acknowledgement.
        val store = capturedArg as Store
        val scope = receiver as CoroutineScope
        val ack = CompletableDeferred<Any?>()
        val current = store.stateHolder.current() as TagState
        // The message carries the transform, the ack deferred, the state seen at send time and the
        // caller's coroutine context.
        val message = UpdateMessage(capturedTarget as suspend (Any?) -> Any?, ack, current, scope.coroutineContext)
        val actor: Holder = store.writeActor
        val sendResult = (actor.first as BufferedQueue).trySend(message)
        // A closed queue throws its cause, or ClosedSendChannelException when it closed without
        // one. Any other failed send throws IllegalStateException.
        if (sendResult is ClosedResult) {
            throw sendResult.cause ?: ClosedSendChannelException("Channel was closed normally")
        }
        if (sendResult is FailedResult) {
            throw IllegalStateException("Check failed.")
        }
        // Only the first pending message starts the consumer.
        if ((actor.second as CounterHolder).count.getAndIncrement() == 0) {
            (actor.third as CoroutineScope).launch(block = androidx.compose.material.m_2(20, null, actor))
        }
        // The caller's result is whatever the consumer completes ack with, and a failed ack is
        // thrown here.
        return ack.await()
    }

    private suspend fun waitAndSetFlag(): Any? {
        val interaction = capturedArg as PressInteraction
        // If the coroutine is cancelled during this delay, no interaction is sent and pendingPress
        // is left as it was.
        delay(PressTimings.tapDelay)
        (receiver as InteractionSink).send(interaction)
        (capturedTarget as PressNode).pendingPress = interaction
        return Unit
    }

    /**
     * Sends the interaction first and only then disposes the handle. A null handle skips the
     * dispose step.
     */
    private suspend fun disposeJob(): Any? {
        (receiver as InteractionSink).send(capturedArg as Interaction)
        (capturedTarget as DisposableHandle?)?.dispose()
        return Unit
    }

    private suspend fun emitFromChannel(): Any? {
        val scope = receiver as CoroutineScope
        val collector = capturedArg as ValueCollector
        // produceIn starts a producer in the receiver scope, and its channel is drained into the
        // collector.
        val channel = (capturedTarget as ChannelBackedFlow).produceIn(scope)
        FlowFunctions.emitAllChannel(collector, channel, true)
        return Unit
    }

    /**
     * Hands the receiver scope and the target collector to the captured flow's collectInto.
     */
    private suspend fun collectFlow(): Any? {
        val scope = receiver as CoroutineScope
        val flow = capturedArg as ChannelCollectFlow
        flow.collectInto(scope, capturedTarget as ValueCollector)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun setLoadingFlag(): Any? {
        // The pressed state is true exactly while the block runs. The finally block resets it on
        // normal return, exception and cancellation alike.
        val pressed = (capturedArg as PressState).pressedState as androidx.compose.runtime.h1_2
        pressed.value = true
        try {
            val block = capturedTarget as suspend (AwaitPointerScope) -> Any?
            block(receiver as AwaitPointerScope)
        } finally {
            pressed.value = false
        }
        return Unit
    }

    private suspend fun runCompositeTask(): Any? {
        val state = receiver as PressState
        val handler = state.gestureHandler as GestureHandler
        val inputSource = state.inputSource as InputSource
        val gesture = capturedArg as PointerGesture
        // Builds a case-20 instance with this PressState as capturedArg and the captured block as
        // capturedTarget. Invoking it sets its receiver to the await scope, so setLoadingFlag can
        // read all three slots.
        val task = g_2(state, capturedTarget, null, 20)
        // coroutineScope returns only after the GestureCoroutine block and all children it
        // launches have finished.
        coroutineScope(GestureCoroutine(gesture, handler, task, inputSource, null))
        return Unit
    }

    private suspend fun runPointerBlock(): Any? {
        val scope = receiver as PointerScope
        val block = capturedArg as PointerBlock
        val coroutine = capturedTarget as PointerCoroutine
        // The block receives a GestureBlock in mode 8 that wraps the pointer scope and the
        // coroutine.
        block.invoke(GestureBlock(8, scope, coroutine))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runWithAwaitScope(): Any? {
        val awaitScope = receiver as AwaitPointerScope
        val coroutine = capturedArg as PointerCoroutine
        // awaitScope is set before the block runs, so calls the block makes through pointerScope
        // already see this await scope.
        coroutine.awaitScope = awaitScope
        val block = capturedTarget as suspend (PointerScope) -> Any?
        block(coroutine.pointerScope)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun joinThenRun(): Any? {
        val scope = receiver as CoroutineScope
        (capturedArg as kotlinx.coroutines.a1_2).z()
        val block = capturedTarget as suspend (CoroutineScope) -> Any?
        block(scope)
        return Unit
    }

    private suspend fun bindSessionService(): Any? {
        val initializer = receiver as SessionsInitializer
        val settings: SessionSettings = initializer.settings
        val subscribers = com.google.firebase.sessions.api.b_2.a.c() as Map<*, *>
        // An empty subscriber map or one where no subscriber has data collection enabled returns
        // at once, and settings are not even updated.
        if (!subscribers.values.any { (it as SessionSubscriberImpl).dataCollection.isEnabled() }) {
            return Unit
        }
        settings.updateSettings()
        // Local settings win over remote, and when both are null sessions count as enabled.
        // Example: local null and remote false give false.
        val enabled = settings.localSettings.sessionEnabled() ?: settings.remoteSettings.sessionEnabled() ?: true
        if (enabled) {
            val backgroundContext = capturedArg as CoroutineContext
            val client = DataHolder(backgroundContext)
            val binder = capturedTarget as ServiceBinder
            val messenger = Messenger(CallbackHandler(backgroundContext))
            val connection = client.connection as androidx.room.s_2
            val appContext = binder.context
            val intent = Intent(appContext, SessionLifecycleService::class.java)
            // The intent is scoped to this app's package. The process id becomes the action, and
            // the client messenger travels as an extra.
            intent.action = android.os.Process.myPid().toString()
            intent.putExtra("ClientCallbackMessenger", messenger)
            intent.setPackage(appContext.packageName)
            var bound = false
            try {
                // A SecurityException leaves bound false instead of being thrown.
                bound = appContext.bindService(intent, connection, 65)
            } catch (e: SecurityException) {
            }
            if (!bound) {
                // A failed bind is followed by an unbind of the same connection. The
                // IllegalArgumentException it can raise is ignored.
                try {
                    appContext.unbindService(connection)
                } catch (e: IllegalArgumentException) {
                }
            }
            // The client is stored whether or not the bind succeeded.
            SessionClientState.client = client
            // A foreground event seen before the client existed is delivered now.
            if (SessionClientState.pendingForeground) {
                SessionClientState.pendingForeground = false
                client.dispatch(1)
            }
            val app = initializer.app
            val listener = AppDeleteListener(1)
            // checkAlive runs before the delete listener is added to the app's list.
            app.checkAlive()
            app.deleteListeners.add(listener)
        }
        return Unit
    }

    private suspend fun emitMappedItems(): Any? {
        val source = capturedTarget as androidx.camera.core.impl.m_2
        val collector = receiver as ValueCollector
        // The item list is read before job y is started, and the items are then emitted in list
        // order.
        val items = (source.q as androidx.appcompat.widget.c0_2).n() as List<*>
        (source.y as Job).start()
        for (item in items) {
            collector.emit(item as IndexedItem)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun registerAndRun(): Any? {
        val scope = receiver as ProducerChannel
        (capturedArg as kotlinx.coroutines.b1_2).K(CompletionCallback(21, scope))
        val block = capturedTarget as suspend (ProducerChannel) -> Any?
        block(scope)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runMaterialAction(): Any? {
        // The receiver here is the invoke argument that create copied in, and it becomes the
        // block's second argument.
        val value = receiver
        val block = capturedArg as suspend (androidx.compose.material.l_2, Any?) -> Any?
        block(capturedTarget as androidx.compose.material.l_2, value)
        return Unit
    }

    private suspend fun loadPage(): Any? {
        val dataSource = (receiver as LegacyPagingSource).dataSource
        val request = capturedArg as LoadRequest
        val loadKind = request.loadType as LoadKind
        val loaded: Any?
        if (loadKind == LoadKind.REFRESH) {
            val params = InitialLoadParams(23)
            loaded = suspendCancellableCoroutine<Any?> { continuation ->
                dataSource.loadInitial(params, InitialCallback(continuation))
            }
        } else {
            val key = request.key
            if (key == null) {
                // With no key, prepend and append return an empty result with null keys and zero
                // counts, and the data source is not called. A null key therefore skips the
                // unsupported-type check below.
                loaded = LoadResultData(EmptyListValue.INSTANCE, null, null, 0, 0)
            } else if (loadKind == LoadKind.PREPEND) {
                val params = KeyedLoadParams(key)
                // loadBefore and loadAfter differ in the boolean passed to KeyedCallback: false
                // for prepend and true for append.
                loaded = suspendCancellableCoroutine<Any?> { continuation ->
                    dataSource.loadBefore(params, KeyedCallback(continuation, false))
                }
            } else {
                if (loadKind != LoadKind.APPEND) {
                    throw IllegalArgumentException("Unsupported type $loadKind")
                }
                val params = KeyedLoadParams(key)
                loaded = suspendCancellableCoroutine<Any?> { continuation ->
                    dataSource.loadAfter(params, KeyedCallback(continuation, true))
                }
            }
        }
        // The direction used to drop a key comes from the type of capturedTarget's params, not
        // from loadKind.
        val loadParams = capturedTarget as LoadParamsBase
        val data = loaded as LoadResultData
        val items = data.items
        // An empty page ends paging in the direction that was loaded.
        return PagingSource.LoadResult.Page(
            items,
            if (items.isEmpty() && loadParams is PrependParams) null else data.prevKey,
            if (!data.items.isEmpty() || loadParams !is AppendParams) data.nextKey else null,
            data.itemsBefore,
            data.itemsAfter,
        )
    }
}
