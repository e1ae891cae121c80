/*
 * Holds a value in an AtomicReference and pushes changes to observers, each wrapped in an
 * ObserverDispatcher with its own executor. addObserver, removeObserver and setValue update the
 * shared collections under lock, but callbacks run outside it. A version counter lets one thread
 * keep dispatching while setValue calls arrive, instead of several threads notifying at once. The
 * other two constructors store unrelated arguments in the same fields, which isSameItem reads as
 * two item lists and an offset.
 */
package androidx.camera.core.impl

import app.collect.ItemList
import concurrent.ListenableFuture
import futures.FutureResult
import futures.Futures
import model.Item
import model.TableSpec
import app.camera.Registry
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

class ObservableValue : ValueSource {
    @JvmField
    val observers: Any?

    @JvmField
    var lock: Any

    /**
     * Counts accepted changes; setValue compares it after each pass to detect changes made during
     * dispatch.
     */
    @JvmField
    var version: Int

    @JvmField
    var state: Any?

    @JvmField
    var dispatchers: Any?

    @JvmField
    var dispatching: Boolean

    /**
     * Stores each argument in whichever field is listed, regardless of the field's name or type.
     */
    constructor(
        serverUrl: String,
        port: Int,
        secure: Boolean,
        serviceName: String,
        pubSubPrefix: String,
        mucLightPrefix: String
    ) {
        lock = serverUrl
        version = port
        dispatching = secure
        state = serviceName
        dispatchers = pubSubPrefix
        observers = mucLightPrefix
    }

    /**
     * The observer methods cast fields to exactly these types, so they work only on instances
     * built here.
     */
    constructor(initialState: Any?) {
        lock = Any()
        version = 0
        dispatching = false
        dispatchers = HashMap<ValueObserver, ObserverDispatcher>()
        observers = CopyOnWriteArraySet<ObserverDispatcher>()
        state = AtomicReference(initialState)
    }

    /**
     * For isSameItem: state holds the old items, dispatchers the new items and version the shared
     * offset.
     */
    constructor(
        registry: Registry?,
        spec: TableSpec,
        offset: Int,
        oldItems: ItemList?,
        newItems: ItemList?,
        flag: Boolean
    ) {
        observers = registry
        lock = spec
        version = offset
        state = oldItems
        dispatchers = newItems
        dispatching = flag
    }

    override fun removeObserver(observer: ValueObserver) {
        synchronized(lock) {
            detachObserver(observer)
        }
    }

    override fun getFuture(): ListenableFuture<Any?> {
        val value = (state as AtomicReference<Any?>).get()
        // A PendingState value yields FutureResult(1, null) rather than an immediate future.
        return if (value is PendingState) {
            FutureResult(1, null)
        } else {
            Futures.immediateFuture(value)
        }
    }

    override fun addObserver(executor: Executor, observer: ValueObserver) {
        val dispatcher = synchronized(lock) {
            // Re-adding an observer first drops and deactivates its previous dispatcher, so only
            // one remains registered.
            detachObserver(observer)
            val od = ObserverDispatcher(state as AtomicReference<Any?>, executor, observer)
            (dispatchers as HashMap<ValueObserver, ObserverDispatcher>).put(observer, od)
            (observers as CopyOnWriteArraySet<ObserverDispatcher>).add(od)
            od
        }
        // The first dispatch, with version 0, runs outside the lock.
        dispatcher.dispatch(0)
    }

    fun isSameItem(oldPosition: Int, newPosition: Int): Boolean {
        val oldItems = state as ItemList
        val offset = version
        // Offset 2 with positions 0 and 1 compares old item 2 with new item 3.
        val oldItem = oldItems.items[oldPosition + offset] as Item?
        val newItem = (dispatchers as ItemList).items[offset + newPosition] as Item?
        return oldItem == newItem || oldItem!!.javaClass == newItem!!.javaClass
    }

    fun detachObserver(observer: ValueObserver) {
        val dispatcher = (dispatchers as HashMap<ValueObserver, ObserverDispatcher>).remove(observer)
        if (dispatcher != null) {
            dispatcher.active.set(false)
            (observers as CopyOnWriteArraySet<ObserverDispatcher>).remove(dispatcher)
        }
    }

    // Observers are notified outside the lock; the loop repeats while the version changed during dispatch.
    fun setValue(value: Any?) {
        var version: Int
        var obs = synchronized(lock) {
            val s = state as AtomicReference<Any?>
            val prevValue = s.getAndSet(value)
            // An equal value leaves the version unchanged and notifies nobody.
            if (prevValue == value) return
            this@ObservableValue.version++
            version = this@ObservableValue.version
            // A thread already dispatching will see the raised version and run another pass, so
            // this call returns.
            if (dispatching) return
            dispatching = true
            (observers as CopyOnWriteArraySet<ObserverDispatcher>).iterator()
        }
        while (true) {
            // Iterators over CopyOnWriteArraySet walk a snapshot, so adds or removes during a pass
            // don't disturb it.
            for (item in obs) item.dispatch(version)
            synchronized(lock) {
                // Example: a pass ran for version 5 while another setValue raised it to 6, so
                // another pass runs with 6.
                if (
                    version ==
                    this@ObservableValue.version
                ) {
                    dispatching = false
                    return
                } else {
                    obs = (observers as CopyOnWriteArraySet<ObserverDispatcher>).iterator()
                    version = this@ObservableValue.version
                }
            }
        }
    }
}
