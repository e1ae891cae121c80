// The analytics SDK parts its event handlers and upload callbacks work with.
package analytics

import android.os.Bundle

/** Handles an event sent to the analytics service. */
interface EventHandler {
    fun handleEvent(event: String?, name: String?, bundle: Bundle?)
}

/** Logs analytics events. */
fun interface EventLogger {
    fun logEvent(origin: String, name: String, params: Bundle?, addToQueue: Boolean, isInternal: Boolean, timestamp: Long)
}

/** Told of the response to an upload. */
interface NetworkCallback {
    fun onResponse(url: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?)
}

/** Handles the response to an upload (whether it was sent, its status, error and body). */
fun interface UploadHandler {
    fun handleResponse(sent: Boolean, status: Int, error: Throwable?, body: ByteArray?)
}

/** A service component with its log channels. */
fun interface ServiceComponent {
    fun logger(): ServiceLogger
}

/** The log channels of a service, by level and origin. */
class ServiceLogger(private val tag: String) {
    @JvmField val debug = LogChannel(tag, android.util.Log.DEBUG)
    @JvmField val verbose = LogChannel(tag, android.util.Log.VERBOSE)
    @JvmField val info = LogChannel(tag, android.util.Log.INFO)
    @JvmField val error = LogChannel(tag, android.util.Log.ERROR)
    @JvmField val serviceError = LogChannel(tag, android.util.Log.ERROR)
    @JvmField val internalError = LogChannel(tag, android.util.Log.ERROR)
    @JvmField val warning = LogChannel(tag, android.util.Log.WARN)
    @JvmField val serviceWarning = LogChannel(tag, android.util.Log.WARN)
    @JvmField val internalWarning = LogChannel(tag, android.util.Log.WARN)
}

/** Writes messages with up to three arguments at one priority. */
class LogChannel(private val tag: String, private val priority: Int) {
    fun logNoArgs(message: String) {
        android.util.Log.println(priority, tag, message)
    }

    fun logOneArg(arg: Any?, message: String) = logNoArgs("$message: $arg")

    fun logTwoArgs(message: String, arg1: Any?, arg2: Any?) = logNoArgs("$message: $arg1, $arg2")

    fun logThreeArgs(message: String, arg1: Any?, arg2: Any?, arg3: Any?) = logNoArgs("$message: $arg1, $arg2, $arg3")
}
