package app.core

import actionmode.ActionModeCallbackWrapper
import android.content.Context
import android.graphics.Rect
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import android.util.Size
import android.view.ActionMode
import android.view.Menu
import android.view.Surface
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.c1_2
import androidx.compose.foundation.layout.i0_2
import app.cache.ListenerRegistry
import app.camera2.SessionRegistry
import app.chat.ui.CompletionListener
import app.delegate.Handle
import app.delegate.Registry
import app.delegate.Transformer
import app.delegate.ViewDescriptor
import app.dispatch.CameraImage
import app.dispatch.CameraLogger
import app.dispatch.DispatchTask
import app.dispatch.ImageReaderWrapper
import app.dispatch.ImageWrapper
import app.view.InsetsHelper
import app.view.ViewHelper
import binding.Binding
import binding.Wrapper
import bytes.DefaultAllocator
import bytes.Sample
import collection.SimpleMap
import com.google.firebase.perf.util.i_2
import common.Utilities
import compat.CompatDelegate
import compat.DelegateAnimatorListener
import continuations.Continuation
import crashreports.CrashReportController
import datasources.Datasource
import digests.DigestFactory
import diskcache.Digest
import diskcache.WriteLock
import disposal.DisposableHelper
import disposables.CompositeDisposable
import disposables.Disposable
import extractors.ConstructorSupplier
import extractors.Extractor
import factorypools.FactoryPools
import futures.ResourceHolder
import galois.GaloisField
import coroutines.Key
import grouped.Node
import hashing.HexUtils
import common.AppUtils
import helpers.TaskUtils
import holders.QueueHolder
import imageinfo.ImageInfoHolder
import json.Utf8Writer
import keys.Digestible
import menus.CompatMenu
import menus.MenuWrapper
import metadata.ImageInfoBuilder
import modes.CompatActionMode
import observers.DownstreamObserver
import packing.BytePacker
import pools.Pool
import reactive.Observer
import reactive.SingleObserver
import reactive.SingleSource
import reportfiles.ReportFiles
import reportfiles.ReportStore
import selection.UserSelectionHandler
import solver.State
import subscriptions.SubscriptionHolder
import tasks.Consent
import tasks.PendingTask
import tasks.TaskSource
import threads.ThreadChecks
import uk.co.lanridor.R
import uk.co.lanridor.zaldemex.internal.connection.PostponedMimDisconnectService
import uk.co.lanridor.screen.directory.SelectUserFromDirectoryActivity
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/** Holds two values whose meaning depends on [kind]; each kind only uses the members written for it. */
class TaggedHolder : ResourceHolder<Any?>, ImageReaderProxy, Observer<Any?>, Transformer, Consent<Any?, Any?>,
    SingleObserver<Any?>, CompletionListener  {
    /**
     * kind is fixed by the constructor. Every method casts first and second to the types its own
     * kind stores, so calling a method meant for another kind fails with a cast or null error.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor(kind: Int, second: Any?) {
        this.kind = kind
        this.second = second
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(kind: Int, second: Any?, first: Any?, flag: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(context: Context) {
        kind = 24
        first = context
        context.getString(R.string.repositories_tag)
        second = context.getString(R.string.datasources_tag)
    }

    constructor(activity: SelectUserFromDirectoryActivity, handler: UserSelectionHandler) {
        kind = 29
        first = activity
        second = CompositeDisposable()
    }

    constructor(parent: SubscriptionHolder, downstream: DownstreamObserver, source: SingleSource) {
        kind = 5
        first = parent
        second = downstream
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                first = Rect()
                second = Rect()
            }
            13 -> {
                first = HashMap<Any?, Any?>()
                second = QueueHolder(3)
            }
            14 -> {
                first = i_2(1000L)
                second = FactoryPools.threadSafe(10, DigestFactory())
            }
            18 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            else -> {
                first = Node(null)
                second = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(insets: i0_2, set: HashSet<*>, set1: HashSet<*>) {
        kind = 26
        first = insets
        Collections.unmodifiableSet(set)
        second = Collections.unmodifiableSet(set1)
    }

    /**
     * Coefficients are stored highest degree first with leading zeros removed, so [0] is nonzero
     * except for the zero polynomial. isZero and getDegree depend on this. For example, [0,0,3,1]
     * is stored as [3,1] with degree 1. An empty array is rejected.
     */
    constructor(field: GaloisField, coefficients: IntArray) {
        kind = 19
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        first = field
        val length = coefficients.size
        // Index 0 is already known to be zero, so the scan starts at 1.
        var firstNonZero = 1
        if (length > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                // An all-zero input collapses to the single-element form [0], which is how isZero
                // recognises zero.
                second = intArrayOf(0)
            } else {
                val trimmed = IntArray(length - firstNonZero)
                second = trimmed
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.size)
            }
        } else {
            second = coefficients
        }
    }

    constructor(reader: ImageReaderWrapper) {
        kind = 2
        first = reader
    }

    constructor(supplier: ConstructorSupplier) {
        kind = 6
        first = supplier
        second = AtomicBoolean(false)
    }

    /**
     * Addition in this field is a plain XOR of coefficients. Arrays are stored highest degree
     * first, so they are aligned at their low-degree end. For example, [a,b,c] + [d,e] gives
     * lengthDiff 1 and sum [a, b^d, c^e]. Polynomials over different fields are rejected.
     */
    fun add(other: TaggedHolder): TaggedHolder? {
        val field = first as GaloisField?
        if (!field!!.equals(other.first as GaloisField?)) {
            throw java.lang.IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }
        var larger = second as IntArray?
        var smaller = other.second as IntArray?
        if (larger!!.size <= smaller!!.size) {
            val tmp = larger
            larger = smaller
            smaller = tmp
        }
        val sum: IntArray? = IntArray(larger!!.size)
        val lengthDiff = larger.size - smaller!!.size
        java.lang.System.arraycopy(larger, 0, sum, 0, lengthDiff)
        var i = lengthDiff
        while (i < larger.size) {
            sum!![i] = smaller!![i - lengthDiff] xor larger!![i]
            i++
        }
        // The result goes back through the constructor, so leading terms cancelled by the XOR are
        // stripped again. For example, [3,1] + [3,0] becomes [1].
        return TaggedHolder(field, sum!!)
    }

    /**
     * The object in first is only accessed while holding its own monitor. If a(key) yields null,
     * the key is hashed with a Digest borrowed from the pool in second. Two threads missing at
     * once both hash the key and both store the same string.
     */
    fun computeDigestHex(key: Digestible): String? {
        var safeKey: String?
        synchronized((first as i_2?)!!) {
            safeKey = (first as i_2?)!!.a(key) as String?
        }
        if (safeKey == null) {
            val container = (second as Pool<Any?>?)!!.acquire() as Digest
            try {
                key.updateDigest(container.messageDigest)
                val digestBytes: ByteArray = container.messageDigest.digest()
                val chars: CharArray = HexUtils.sha256Chars
                // The hex buffer is shared across calls, so it is filled and copied into a new
                // String under its lock. It must hold two chars per digest byte: the high nibble
                // goes at i*2 and the low nibble at i*2+1.
                synchronized(chars) {
                    for (i in digestBytes.indices) {
                        val b = digestBytes[i]
                        chars[i * 2] =
                            HexUtils.hexChars[(b.toInt() and 0xFF).ushr(4)]
                        chars[i * 2 + 1] =
                            HexUtils.hexChars[b.toInt() and 0xF]
                    }
                    safeKey = String(chars)
                }
            } finally {
                (second as Pool<Any?>?)!!.release(container)
            }
        }
        synchronized((first as i_2?)!!) {
            (first as i_2?)!!.f(key, safeKey)
            return safeKey
        }
    }

    override fun onNext(t: Any?) {
        (second as PostponedMimDisconnectService?)!!.stopSelfNow()
        (first as Disposable).dispose()
    }

    /**
     * Kind 4 keeps the subscription as-is. Every other kind routes it through
     * DisposableHelper.replace into the AtomicReference held in first.
     */
    override fun onSubscribe(d: Disposable) {
        when (kind) {
            4 -> {
                first = d
            }
            else -> {
                DisposableHelper.replace((first as AtomicReference<Disposable?>), d)
            }
        }
    }

    /**
     * Adds the given value to the tail of the list for the given key. Create a list in the cache if
     * necessary.
     *
     * @param key The key to add the value for.
     * @param value The value to add to the list at the given key.
     */
    fun putListValue(key: Key, value: Any?) {
        // first is the sentinel of a circular doubly linked list and second maps each key to its
        // node. A new key is linked just before the sentinel, the least recently used end. For an
        // existing key the stored node keeps its own key, and the key passed in is handed to
        // offer().
        val map = second as HashMap<Key, Node?>
        var valueList = map[key]
        if (valueList == null) {
            valueList = Node(key)
            valueList.prev = valueList
            val head = first as Node
            valueList.prev = head.prev
            valueList.next = head
            head.prev = valueList
            valueList.prev.next = valueList
            map[key] = valueList
        } else {
            key.offer()
        }
        if (valueList.values == null) {
            valueList.values = ArrayList()
        }
        valueList.values!!.add(value)
    }

    /**
     * Moves the entry for the given key to the head of the list and removes and returns the last
     * value stored for it, if any.
     *
     * @param key The key to get and remove the value from the list for.
     */
    fun pollValue(key: Key): Any? {
        // A missing key still gets an empty node. Each lookup moves the node to just after the
        // sentinel, the most recently used end. Values come back last-in, first-out, and null
        // means none are stored.
        val map = second as HashMap<Key, Node>
        var valueList: Node? = map[key]
        if (valueList == null) {
            valueList = Node(key)
            map[key] = valueList
        } else {
            key.offer()
        }
        val prev = valueList.prev
        prev.next = valueList.next
        valueList.next.prev = prev
        valueList.prev = first as Node
        valueList.next = valueList.prev.next
        valueList.next.prev = valueList
        valueList.prev.next = valueList
        val values = valueList.values
        var size = values?.size ?: 0
        if (size > 0) {
            size--
            return valueList.values!!.removeAt(size)
        }
        return null
    }

    /**
     * Removes and returns a value from the least recently used entry, dropping entries that have
     * no values left.
     */
    fun pollLeastRecent(): Any? {
        // The walk starts at the least recently used end. Nodes with no values left are unlinked,
        // dropped from the map, and have their key passed to offer(). The result is null only when
        // every entry is empty.
        val head = (first as Node?)!!
        var last = head.prev
        while (!last.equals(head)) {
            var removed: Any? = null
            val values = last.values
            var size = values?.size ?: 0
            if (size > 0) {
                size--
                removed = last.values!!.removeAt(size)
            }
            if (removed != null) {
                return removed
            }
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            (second as HashMap<Any?, Node?>).remove(last.key)
            (last.key as Key?)!!.offer()
            // The unlinked node still points at its old predecessor, so the walk carries on from
            // there.
            last = last.prev
        }
        return null
    }

    /**
     * For kind 4 the service is stopped and the subscription disposed whether the disconnect
     * succeeds or fails. A failure is only logged at debug level.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            4 -> {
                val logger = ListenerRegistry.getLoggerInstance
                logger.tag("PostponedMimDisconnectController")
                logger.log(Log.DEBUG, e, "Error during postponed disconnection from MIM")
                (second as PostponedMimDisconnectService).stopSelfNow()
                (first as Disposable).dispose()
            } else -> {
                (second as SingleObserver<Any?>).onError(e)
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            8 -> {
                val builder = StringBuilder()
                builder.append("GroupedLinkedMap( ")
                var hasAtLeastOneItem = false
                val head = (first as Node?)!!
                var current = (first as Node?)!!.next
                while (!current.equals(head)) {
                    hasAtLeastOneItem = true
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(if (values != null) values.size else 0)
                    builder.append("}, ")
                    current = current.next
                }
                if (hasAtLeastOneItem) {
                    // This trims the trailing ", " after the last entry.
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )")
                return builder.toString()
            }
            19 -> {
                val result: String = if (isZero())
                    "0"
                else {
                    // Terms are written from highest degree down. A coefficient of 1 is omitted
                    // except on the constant term, and other coefficients are shown as a power of
                    // a taken from the field's log table. An example output is "a^3x^2 + x + 1".
                    val result = StringBuilder(8 * getDegree())
                    var degree = getDegree()
                    while (degree >= 0) {
                        var coefficient: Int = getCoefficient(degree)

                        if (coefficient != 0) {
                            if (coefficient < 0) {
                                if (degree == getDegree()) {
                                    result.append("-")
                                } else {
                                    result.append(Companion.MINUS)
                                }
                                coefficient = -coefficient
                            } else if (result.isNotEmpty()) {
                                result.append(Companion.PLUS)
                            }
                            if (degree == 0 || coefficient != 1) {
                                val field = first as GaloisField
                                if (coefficient == 0) {
                                    throw IllegalArgumentException()
                                }
                                val alphaPower: Int = field.logTable[coefficient]
                                if (alphaPower == 0) {
                                    result.append(Companion.ONE)
                                } else if (alphaPower == 1) {
                                    result.append("a")
                                } else {
                                    result.append("a^")
                                    result.append(alphaPower)
                                }
                            }
                            if (degree != 0) {
                                if (degree == 1) {
                                    result.append("x")
                                } else {
                                    result.append("x^")
                                    result.append(degree)
                                }
                            }
                        }
                        degree--
                    }
                    result.toString()
                }
                return result
            }
            27 -> {
                var s = "[ "
                if (first != null) {
                    for (i in 0..8) {
                        // Exactly nine entries, indices 0 to 8, of strengthVector are printed, so
                        // the vector must hold at least nine.
                        s += (first as State?)!!.strengthVector[i].toString() + " "
                    }
                }
                s += "] "
                return s + (first as State?)
            }
            else -> {
                return super.toString()
            }
        }
    }

    override fun attachContext(handle: Handle): Handle? {
        val binding: Binding? = first as Binding?
        val wrapper: Wrapper? = handle as? Wrapper
        // A handle is reused only if it is a Wrapper for this same binding instance that already
        // has a registry. Otherwise a new Wrapper is scoped to the handler's descriptor.
        if (wrapper != null && wrapper.binding === binding) {
            if (wrapper.registry != null) {
                return wrapper
            }
        }
        val handler = binding!!.handler
        val registry = (second as Registry).scopeFor(handler.descriptor as ViewDescriptor)
        val created = Wrapper()
        created.binding = binding
        created.registry = registry
        return created
    }

    override fun handleCaptureError(e: Throwable) {
        when (kind) {
            1 -> {
                // Only a failure of the request that is still current clears state. An error for
                // an older request leaves the node untouched. This must run on the main thread.
                ThreadChecks.checkMainThread()
                val request = first as MemberListBinding?
                val node = second as SessionRegistry
                val current = node.currentRequest as MemberListBinding?
                if (request === current) {
                    val requestId = current!!.requestId
                    CameraLogger.isLoggable(5, "CaptureNode")
                    val imageReader = node.imageReader as TaggedHolder?
                    if (imageReader != null) {
                        imageReader.second = null
                    }
                    node.currentRequest = null
                }
            } else -> {
                // Errors for aborted requests are dropped. Anything that is not an
                // ImageCaptureException is wrapped in one before reaching the error consumer. The
                // stage id comes from the first entry of the request's list.
                val tracker = second as ChatsViewModel
                val request = first as TaggedHolder
                if (!(request.second as RequestState).aborted) {
                    val stageId: Int = ((request.first as ArrayList<*>)[0] as c1_2).b()
                    if (e is ImageCaptureException) {
                        val callbacks = tracker.callbacks
                        val error = ImageCaptureError(stageId, e)
                        ThreadChecks.checkMainThread()
                        (callbacks.A as RequestCallbacks).errorConsumer.accept(error)
                    } else {
                        val callbacks = tracker.callbacks
                        val error = ImageCaptureError(
                            stageId,
                            ImageCaptureException(
                                "Failed to submit capture request",
                                e
                            )
                        )
                        ThreadChecks.checkMainThread()
                        (callbacks.A as RequestCallbacks).errorConsumer.accept(error)
                    }
                    // The queue advances only after the error has been reported.
                    tracker.manager.processNext()
                }
            }
        }
    }

    override fun updateDataCollection(o: Any?): PendingTask<Any?>? {
        val send = o as Boolean
        val controller = second as CrashReportController
        // Refusing consent deletes the marker files and every pending report directory, then
        // completes the returned task at once.
        if (!send) {
            Log.isLoggable("FirebaseCrashlytics", 2)
            val fileStore = controller.fileStore
            val filter = CrashReportController.markerFilter
            for (file in ReportFiles.safeArrayToList((fileStore.filesDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportFiles = (controller.reportingCoordinator.reportStore as ReportStore).fileStore
            ReportStore.deleteFiles(ReportFiles.safeArrayToList((reportFiles.reportsDir as File).listFiles()))
            ReportStore.deleteFiles(ReportFiles.safeArrayToList((reportFiles.priorityReportsDir as File).listFiles()))
            ReportStore.deleteFiles(ReportFiles.safeArrayToList((reportFiles.nativeReportsDir as File).listFiles()))
            controller.unsentReportsHandled.trySetResult(null)
            return TaskUtils.forResult(null)
        }
        Log.isLoggable("FirebaseCrashlytics", 3)
        val booleanValue: Boolean = send
        val arbiter = controller.dataCollectionArbiter
        if (!booleanValue) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (arbiter.explicitApproval as TaskSource).trySetResult(null)
        return (first as PendingTask<Any?>).continueOnSuccess(controller.backgroundWorker.executor, Continuation(7, this))
    }

    override fun d(): CameraImage? {
        return wrapImage((first as ImageReaderWrapper?)!!.d())
    }

    override fun g() {
        (first as ImageReaderWrapper).g()
    }

    /**
     * Closes the image reader.
     */
    override fun close() {
        (first as ImageReaderWrapper?)!!.close()
    }

    override fun onComplete() {}

    /**
     * Kind 3 moves its manager's queue on, kind 1 ignores the value, and every other kind forwards
     * it downstream.
     */
    override fun onSuccess(t: Any?) {
        when (kind) {
            3 -> {
                (second as ChatsViewModel?)!!.manager.processNext()
            }

            1 -> {

            } else -> {
                (second as SingleObserver<Any?>).onSuccess(t)
            }
        }
    }

    /** Multiplies every coefficient of the polynomial by the given scalar. */
    fun multiply(scalar: Int): TaggedHolder? {
        val coefficients = second as IntArray
        val gf: GaloisField = (first as GaloisField?)!!
        // A scalar of 1 returns this same instance, not a new polynomial, so the result shares its
        // coefficient array.
        return if (scalar == 0) {
            gf.zero
        } else if (scalar == 1) {
            this
        } else {
            val size = coefficients.size
            val product = IntArray(size)
            for (i in 0 until size) {
                product[i] = gf.multiply(coefficients[i], scalar)
            }
            TaggedHolder(gf, product)
        }
    }

    /**
     * The pending request in second tags only the next image, because it is cleared after use.
     * Later images, and images arriving after handleCaptureError cleared it, get TagBundle.b.
     */
    fun wrapImage(image: CameraImage?): ImageWrapper? {
        if (image == null) {
            return null
        }
        val tagBundle: TagBundle
        if ((second as MemberListBinding?) == null) {
            tagBundle = TagBundle.b
        } else {
            val request: MemberListBinding = (second as MemberListBinding?)!!
            // The tag maps the request's tagBundleKey to its first stage id.
            val entry = Pair(request.tagBundleKey, request.stageIds[0])
            val map = ArrayMap<String, Any?>()
            map[entry.first as String] = entry.second
            tagBundle = TagBundle(map)
        }
        second = null
        return ImageWrapper(
            image,
            Size(
                image.getWidth(),
                image.getHeight()
            ),
            ImageInfoHolder(
                ImageInfoBuilder(
                    null,
                    tagBundle,
                    image.getImageInfo().getTimestamp()
                )
            )
        )
    }

    override fun setOnImageAvailableListener(listener: OnImageAvailableListener, executor: Executor) {
        (first as ImageReaderWrapper?)!!.setOnImageAvailableListener(DispatchTask(10, this, listener), executor)
    }

    override fun getSurface(): Surface? {
        return (first as ImageReaderWrapper?)!!.getSurface()
    }

    override fun l(): CameraImage? {
        return wrapImage((first as ImageReaderWrapper?)!!.l())
    }

    override fun a(): Int {
        return (first as ImageReaderWrapper?)!!.a()
    }

    override fun b(): Int {
        return (first as ImageReaderWrapper?)!!.b()
    }

    override fun e(): Int {
        return (first as ImageReaderWrapper?)!!.e()
    }

    override fun h(): Int {
        return (first as ImageReaderWrapper?)!!.h()
    }

    /**
     * Horner's rule runs from the highest coefficient. For [c2,c1,c0] it computes (c2*a ^ c1)*a ^
     * c0. At a=0 only the constant term survives, and at a=1 every power is 1, so the result is
     * the XOR of all coefficients.
     */
    fun evaluateAt(a: Int): Int {
        if (a == 0) {
            // Just return the x^0 coefficient
            return getCoefficient(0)
        }
        val size = (second as IntArray?)!!.size
        return if (a == 1) {
            // Just the sum of the coefficients
            var result = 0
            for (coefficient in second as IntArray) {
                result = result xor coefficient
            }
            result
        } else {
            var result = (second as IntArray?)!![0]
            val field = (first as GaloisField?)!!
            for (i in 1 until size) {
                result =
                    field.multiply(a, result) xor (second as IntArray?)!![i]
            }
            result
        }
    }

    /**
     * Degrees count from the end of the array. With [3,1], degree 0 gives 1 and degree 1 gives 3.
     * A degree above getDegree() throws an index exception.
     */
    fun getCoefficient(degree: Int): Int {
        val coefficients = second as IntArray
        return coefficients[coefficients.size - 1 - degree]
    }

    fun getDegree(): Int {
        return (second as IntArray).size - 1
    }

    fun isZero(): Boolean {
        return (second as IntArray)[0] == 0
    }

    override fun clear() {
        (second as CompositeDisposable).dispose()
    }

    /**
     * Each WriteLock counts the threads that want it. Releasing decrements that count, and at zero
     * the entry is removed from the map and offered back to the pool. For example, with two
     * interested threads the first release leaves the entry in place at count 1. Releasing an
     * unheld key throws.
     */
    fun releaseLock(safeKey: String) {
        val writeLock: WriteLock = synchronized(this) {
            val found = (first as HashMap<String, WriteLock?>)[safeKey]
            Utilities.checkNotNull(found, "Argument must not be null")
            val lock = found as WriteLock
            val held = lock.interestedThreads
            if (held < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + lock.interestedThreads)
            }
            lock.interestedThreads = held - 1
            if (lock.interestedThreads == 0) {
                val removed = (first as HashMap<String, WriteLock?>).remove(safeKey)
                if (!removed!!.equals(lock)) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + lock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val pool = second as QueueHolder
                synchronized(pool.queue as ArrayDeque<Any?>) {
                    // Keep at most 10 locks around for reuse
                    if ((pool.queue as ArrayDeque<Any?>).size < 10) {
                        (pool.queue as ArrayDeque<Any?>).offer(removed)
                    }
                }
            }
            lock
        }
        // The lock is released only after leaving the monitor on this, so no thread unlocks while
        // holding the map lock.
        writeLock.lock.unlock()
    }

    /**
     * A ClassNotFoundException is remembered in the flag, so later calls skip the lookup and
     * return null at once. Any other failure is rethrown every time. The lookup runs under the
     * flag's lock, but instantiation does not.
     */
    fun createExtractor(vararg args: Any?): Extractor? {
        val loadFailed = second as AtomicBoolean
        var constructor: Constructor<*>? = null
        synchronized(loadFailed) {
            if (!(second as AtomicBoolean).get()) {
                try {
                    constructor = (first as ConstructorSupplier).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (second as AtomicBoolean).set(true)
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        val ctor = constructor ?: return null
        try {
            return ctor.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /** Multiplies the 16-byte block in place using the precomputed table held in [second]. */
    fun multiplyH(x: ByteArray) {
        // Each step takes one byte from x[14] down to x[0], shifts the 128-bit accumulator (z0
        // high, z1 low) right by 8 bits, and XORs in that byte's table row. The 8 bits shifted out
        // of z1 are folded back into z0 as c ^ c>>>1 ^ c>>>2 ^ c>>>7. The table needs 256 rows of
        // at least two longs, and x must hold at least 16 bytes.
        val table = second as Array<LongArray>
        val entry = table[x[15].toInt() and 0xff]
        var z0 = entry[0]
        var z1 = entry[1]
        for (i in 14 downTo 0) {
            val m = table[x[i].toInt() and 0xff]
            val c = z1 shl 56
            z1 = ((z1 ushr 8) or (z0 shl 56)) xor m[1]
            z0 = (z0 ushr 8) xor m[0] xor c xor (c ushr 1) xor (c ushr 2) xor (c ushr 7)
        }
        // The result overwrites x, so callers must not need the original block afterwards.
        BytePacker.writeLong(0, z0, x)
        BytePacker.writeLong(8, z1, x)
    }

    fun onDestroyActionMode(mode: CompatActionMode) {
        val wrapper = first as ActionModeCallbackWrapper
        (wrapper.wrappedCallback as ActionMode.Callback).onDestroyActionMode(wrapper.getActionModeWrapper(mode))
        val delegate = second as CompatDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            // A running fade is cancelled before the new fade-out starts, so two animators never
            // drive the same view.
            val fadeAnim = delegate.fadeAnim
            if (fadeAnim != null) {
                fadeAnim.cancel()
            }
            val animator = ViewHelper.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnim = animator
            animator.setListener(DelegateAnimatorListener(2, this))
        }
        // The mode is cleared only after the callback and animation are set up. Insets and the
        // back callback are then refreshed to match.
        delegate.actionMode = null
        val group = delegate.subDecor
        InsetsHelper.requestApplyInsets(group)
        delegate.updateBackCallbackState()
    }

    fun logLoadSuccess(datasource: Datasource, startTime: Long, count: Int) {
        val tag = second as String
        val args = arrayOfNulls<Any>(4)
        val context = first as Context
        args[0] = count
        args[1] = ""
        args[2] = AppUtils.describe(datasource, context)
        // This is the elapsed time in milliseconds. A startTime of 1000 read at 1250 gives 250.
        args[3] = System.currentTimeMillis() - startTime
        val string = context.getString(R.string.success_loading_elements, *args)
        val logger = ListenerRegistry.getLoggerInstance
        logger.tag(tag)
        logger.info(string)
    }

    fun logLoadError(datasource: Datasource, startTime: Long) {
        val tag = second as String
        val args = arrayOfNulls<Any>(3)
        args[0] = ""
        val context = first as Context
        args[1] = AppUtils.describe(datasource, context)
        args[2] = System.currentTimeMillis() - startTime
        val string = context.getString(R.string.error_loading_elements, *args)
        val logger = ListenerRegistry.getLoggerInstance
        logger.tag(tag)
        logger.error(string)
    }

    fun onPrepareActionMode(mode: CompatActionMode, menu: Menu): Boolean {
        val group = (second as CompatDelegate).subDecor
        InsetsHelper.requestApplyInsets(group)
        val wrapper = first as ActionModeCallbackWrapper
        val callback = wrapper.wrappedCallback as ActionMode.Callback
        val modeWrapper = wrapper.getActionModeWrapper(mode)
        val menuMap = wrapper.menuMap as SimpleMap<Any?, Any?>
        // Each platform menu is wrapped once and cached, so the callback sees the same wrapper on
        // every prepare call.
        var wrappedMenu = menuMap.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(wrapper.context as Context, menu as CompatMenu)
            menuMap.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(modeWrapper, wrappedMenu)
    }

    companion object {
        private const val PLUS = " + "
        private const val ONE = "1"

        private const val MINUS = " - "

        @JvmStatic
        fun fromNames(vararg names: String): TaggedHolder {
            try {
                val value = arrayOfNulls<Sample>(names.size)
                val buffer = DefaultAllocator()
                for (i in names.indices) {
                    Utf8Writer.writeUtf8(buffer, names[i])

                    buffer.readByte() // drop the first byte written before the name

                    value[i] = buffer.readSample(buffer.size)
                }
                // The names array is cloned, so later changes to the caller's array do not reach
                // this holder.
                return TaggedHolder(15, names.clone(), Utilities.optionsOf(*value))
            } catch (e: IOException) {
                // IOException is rethrown as an AssertionError, so callers handle no checked
                // exception.
                throw AssertionError(e)
            }
        }
    }
}
