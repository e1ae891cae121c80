package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The chat screens' executors: single (one background thread, the callbacks), backgroundAndUi (the
 * main thread, where results reach the views), sqlite (the database/computation pool) and io.
 */
class AppExecutors private constructor() {

    private val single: Executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val ui: Executor = Executor { mainHandler.post(it) }
    private val sqlite: Executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2))
    private val io: Executor = Executors.newCachedThreadPool()

    fun single(): Executor = single

    fun backgroundAndUi(): Executor = ui

    fun sqlite(): Executor = sqlite

    fun io(): Executor = io

    companion object {
        @JvmStatic
        val instance: AppExecutors by lazy { AppExecutors() }
    }
}
