/*
 * Routes log calls from the companion's static helpers through the registry's default instance to
 * the loggers in the registry's listener array. The helpers set a tag and then log. An instance in
 * mode 1, which the no-argument constructor gives, forwards info, warn and log calls to each
 * registered logger. Mode 0 sends them to prepareLog, which clears the pending tag, builds the
 * text and returns without writing it. Tags live in a per-thread slot, so a tag set on one thread
 * reaches only that thread's next prepared message.
 */
package app.log

import android.util.Log
import app.cache.ListenerRegistry
import java.io.PrintWriter
import java.io.StringWriter

class Logger2(private val mode: Int) {

    /** The shared logger (the Koin single): hands each call to every registered logger. */
    constructor() : this(1)

    /**
     * Held per thread, so a tag set on one thread never labels a message logged on another;
     * prepareLog removes it, so each tag covers at most one message.
     */
    private val explicitTag = ThreadLocal<String?>()


    /**
     * In mode 1 the message and arguments go unchanged to each registered logger, whatever that
     * logger's own mode; in any other mode they go to prepareLog at INFO priority with no
     * throwable.
     */
    fun info(message: String?, vararg args: Any?) {
        when (mode) {
            // Mode 1 hands the call on to every registered logger.
            1
            -> {

                ListenerRegistry.listenerArray.forEach { tree ->

                    tree.info(message, *args)
                }

                return
            }
            else -> {

                prepareLog(Log.INFO, null, message, *args)

                return
            }
        }
    }


    fun warn(message: String?, vararg args: Any?) {
        when (mode) {
            1
            -> {

                ListenerRegistry.listenerArray.forEach { tree ->

                    tree.warn(message, *args)
                }

                return
            }
            else -> {

                prepareLog(Log.WARN, null, message, *args)

                return
            }
        }
    }

    private fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        // Consume the tag so that the next message is correctly tagged.
        if (explicitTag.get() != null) {

            explicitTag.remove()
        }

        var finalMessage: String
        // Builds the text: "id %d" with argument 5 becomes "id 5", and a throwable adds a newline
        // and its stack trace; a message that is empty, not just null, with no throwable also
        // returns below.
        if (message != null && message.isNotEmpty()) {

            finalMessage = message
            if (args.isNotEmpty()) {

                finalMessage = message.format(*args)
            }
            if (t != null) {

                finalMessage += "\n" + t.getStackTraceString()
            }

        } else if (t == null) {

            return       // Swallow message if it's null and there's no throwable.
        } else {

            // A null or empty message with a throwable leaves the stack trace alone as the text.
            finalMessage = t.getStackTraceString()
        }

        // Mode 0 drops the message; any other mode must not reach this point.
        when (mode) {
            0
            -> return
            else -> throw AssertionError()
        }
    }


    /**
     * Sets the tag on each registered logger rather than on this instance, and only for the
     * calling thread; each of those loggers clears it when its prepareLog runs.
     */
    fun tag(tag: String) {

        ListenerRegistry.listenerArray.forEach { tree ->

            tree.explicitTag.set(tag)
        }
    }


    /**
     * Unlike info and warn, this carries a priority and a throwable through, either to each
     * registered logger in mode 1 or to prepareLog.
     */
    fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        when (mode) {
            1
            -> {

                ListenerRegistry.listenerArray.forEach { tree ->

                    tree.log(priority, t, message, *args)
                }
            }
            else
            -> prepareLog(priority, t, message, *args)
        }
    }


    /**
     * Prints the full trace, including causes, into an in-memory writer; the buffer grows past its
     * initial 256 characters as needed, and the flush comes before the read.
     */
    private fun Throwable.getStackTraceString(): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    /** The app's forest and its plain tag-and-message calls. */
    companion object {
        /** The crash reporter caught exceptions are recorded with (null while Firebase is not started). */
        @JvmField
        val reporter: a_2? = a_2.c

        /**
         * Looked up on every access, so the helpers use whatever instance the registry holds as
         * default at call time.
         */
        @JvmStatic
        val tree: Logger2
            get() = ListenerRegistry.defaultListener

        /**
         * None of the tag-and-message helpers pass format arguments, so a message such as "50%" is
         * used as given and never run through format.
         */
        @JvmStatic
        fun v(tag: String, message: String?) = write(Log.VERBOSE, tag, null, message)

        @JvmStatic
        fun d(tag: String, message: String?) = write(Log.DEBUG, tag, null, message)

        @JvmStatic
        fun debug(tag: String, message: String?) = write(Log.DEBUG, tag, null, message)

        @JvmStatic
        fun i(tag: String, message: String?) = write(Log.INFO, tag, null, message)

        @JvmStatic
        fun info(tag: String, message: String?) = write(Log.INFO, tag, null, message)

        @JvmStatic
        fun w(tag: String, message: String?) = write(Log.WARN, tag, null, message)

        @JvmStatic
        fun warn(tag: String, message: String?) = write(Log.WARN, tag, null, message)

        @JvmStatic
        fun e(tag: String, t: Throwable?, message: String?) = write(Log.ERROR, tag, t, message)

        /**
         * The tag must be set before log, on the same thread, because prepareLog clears it; in the
         * reverse order the tag would attach to the following message instead.
         */
        private fun write(priority: Int, tag: String, t: Throwable?, message: String?) {
            tree.tag(tag)
            tree.log(priority, t, message)
        }
    }
}
