/*
 * Holds state for two unrelated setups, and the constructor used decides which fields are set. The
 * Context constructor keeps only the application context and the shared lock. The adapter
 * constructor builds the listener lists, the load-state helper, the update callback and a remote
 * data source backed by an executor shared across instances. getUpdateCallback and notifyListeners
 * work only after the adapter constructor, since the first reads a lateinit field and the second
 * dereferences listeners with !!. putJson builds its JSONObject on first use.
 */
package app.util5

import android.content.Context
import app.telnerix.sink.SearchResultsAdapter
import app.home.conversations.ConversationDiffCallback
import app.util2.AppUtils
import com.ixtalia.search.data.remote.SearchRemoteDataSource
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Either collects JSON properties for an application context, or keeps the update callback,
 * the differ configuration and the listeners for the paged lists of an adapter.
 */
class SearchRepository {

    /**
     * Assigned only by the adapter constructor; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var updateCallback: d9.q0_2
    var primaryRequest: u8.a2_2? = null
    var secondaryRequest: u8.a2_2? = null
    /**
     * Null until the first putJson call creates it.
     */
    var updateCallback2: JSONObject? = null
    var appContext: Context? = null
    var searchDataSource: SearchRemoteDataSource? = null
    private var loadCount = 0
    var lock: Any? = null
    var listeners: CopyOnWriteArrayList<u8.c_2>? = null
    var loadStateHelper: u8.d_2? = null
    var loadStateListener: Any? = null
    var stateListeners: CopyOnWriteArrayList<Any>? = null
    var pagingCallback: u8.e_2? = null

    /**
     * The secondary request wins when both are set. With neither set the count is 0; otherwise it
     * is x.g() of the chosen request.
     */
    fun getLoadCount(): Int {
        val requests = when {
            secondaryRequest != null -> {
                secondaryRequest
            }
            primaryRequest != null -> {
                primaryRequest
            }
            else -> {
                null
            }
        }
        return if (requests != null) requests.x.g() else 0
    }

    constructor(context: Context) {
        lock = SharedState.get()
        // Keeps the application context, so the object holds no reference to a shorter-lived
        // context such as an Activity.
        appContext = context.applicationContext
    }

    fun getUpdateCallback(): d9.q0_2 {
        return updateCallback
    }

    fun notifyListeners(previous: u8.a2_2?, current: u8.a2_2?) {
        // CopyOnWriteArrayList iterates a snapshot, so listeners added or removed during a call do
        // not affect the current pass.
        for (listener in listeners!!) {
            listener.a.invoke(previous, current)
        }
    }

    /**
     * Creates an update callback for [adapter] and a differ configuration for [diffCallback]
     * that runs on a shared two-thread executor.
     */
    constructor(adapter: SearchResultsAdapter, diffCallback: ConversationDiffCallback) {
        listeners = CopyOnWriteArrayList()
        val stateHelper = u8.d_2(0, this)
        loadStateHelper = stateHelper
        loadStateListener = stateHelper::setState
        stateListeners = CopyOnWriteArrayList()
        pagingCallback = u8.e_2(this)
        updateCallback = f30.d_2(16, adapter)
        // The null check and the creation run under one lock, so concurrent constructors create
        // only one pool, which every later instance reuses.
        synchronized(d9.c_2.a) {
            if (d9.c_2.b == null) {
                d9.c_2.b = Executors.newFixedThreadPool(NUMBER_OF_THREADS)
            }
        }
        val executor: ExecutorService = d9.c_2.b
        searchDataSource = SearchRemoteDataSource(8, executor, diffCallback)
    }

    /**
     * JSONObject.put replaces an existing value for the same key and removes the key when value is
     * null. A JSONException, as for a NaN number, is logged and leaves the object as it was.
     */
    fun putJson(value: Any?, dashboardCardType: String) {
        try {
            val jsonObject = if (updateCallback2 == null) {
                JSONObject().also {
                    updateCallback2 = it
                }
            } else {
                updateCallback2!!
            }
            jsonObject.put(dashboardCardType, value)
        } catch (e: JSONException) {
            AppUtils.logJsonError(e, StringBuilder("Caught JSONException"))
        }
    }

    companion object {

        private const val NUMBER_OF_THREADS: Int = 2
    }
}
