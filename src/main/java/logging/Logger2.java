/*
 * Offers two logging paths. Instance methods on the lazily created singleton do nothing unless
 * enabled is set. When it is set, they format their message and then only query the shared
 * converter. Static tag-and-message methods ignore that flag and pass a priority from 2 to 6, a
 * tag, an optional Throwable and the message to write. A Compose helper turns a StateFlow into
 * State.
 */
package logging;

import java.util.Locale;

/** Global logger singleton */
public final class Logger2
{
    /**
     * Volatile so that the unlocked first read in getInstance sees a fully constructed logger.
     */
    public static volatile Logger2 instance;
    /** The crash report that errors are recorded to; null until one is set, and then nothing is recorded. */
    public static volatile crash.CrashReporter crashReporter;
    /**
     * The converter singleton current at construction time, shared by every Logger2 built while it
     * stays unchanged.
     */
    public final SystemMessageTypeConverter sink;

    /**
     * Starts false, so reset, flush and the four formatting methods have no effect until a caller
     * sets it; the static methods never read it.
     */
    public boolean enabled = false;


    /**
     * The current value of the state flow as a Compose State, collected in the composition
     * (Compose's collectAsState in its compiled form).
     */
    public static androidx.compose.runtime.State<?> collectAsState(kotlinx.coroutines.flow.StateFlow<?> flow,
            androidx.compose.runtime.t_2 composer) {
        // Uses kotlin's EmptyCoroutineContext, not the coroutines package class of the same name.
        return androidx.compose.runtime.SnapshotStateKt.collectAsState(flow,
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer.getComposer(), 0, 1);
    }

    public static Logger2 getInstance()
    {
        if (instance == null)
        {
            synchronized (Logger2.class)
            {
                // The second check under the class lock keeps two threads that both saw null from
                // creating two loggers.
                if (instance == null)
                {
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    public Logger2 ()
    {
        SystemMessageTypeConverter converter;
        // Locking the converter's class means concurrent constructors create at most one converter
        // here and all read the same instance.
        synchronized (SystemMessageTypeConverter.class)
        {
            if (SystemMessageTypeConverter.instance == null)
            {
                SystemMessageTypeConverter.instance = new SystemMessageTypeConverter(0);
            }
            converter = SystemMessageTypeConverter.instance;
        }
        sink = converter;
    }


    public final void reset()
    {
        if (enabled)
            sink.getClass();
    }

    public final void flush()
    {
        if (enabled)
            sink.getClass();
    }

    // The formatted message is not forwarded anywhere.
    public final void logDebug(String message, Object... args)
    {
        if (enabled)
        {
            // Locale.ENGLISH keeps number formatting fixed whatever the device locale; a pattern
            // that does not match args throws IllegalFormatException, but only when enabled.
            String.format(Locale.ENGLISH, message, args);
            sink.getClass();
        }
    }

    public final void logInfo(String message, Object... args)
    {
        if (enabled)
        {
            String.format(Locale.ENGLISH, message, args);
            sink.getClass();
        }
    }

    public final void logWarning(String message, Object... args)
    {
        if (enabled)
        {
            String.format(Locale.ENGLISH, message, args);
            sink.getClass();
        }
    }

    public final void logError(String message, Object... args)
    {
        if (enabled)
        {
            String.format(Locale.ENGLISH, message, args);
            sink.getClass();
        }
    }

    // Plain tag-and-message calls: each goes to the app's forest of trees (app.log.Logger2).

    public static void debug(String tag, String message) { write(3, tag, null, message); }

    /**
     * Same priority, 3, as debug and both d overloads.
     */
    public static void log(String tag, String message) { write(3, tag, null, message); }

    public static void d(String tag, String message) { write(3, tag, null, message); }

    /**
     * The only overload that passes a Throwable; every other static method passes null.
     */
    public static void d(String tag, String message, Throwable t) { write(3, tag, t, message); }

    /**
     * Priority 2, the lowest used here.
     */
    public static void o(String tag, String message) { write(2, tag, null, message); }

    public static void info(String tag, String message) { write(4, tag, null, message); }

    public static void i(String tag, String message) { write(4, tag, null, message); }

    public static void warn(String tag, String message) { write(5, tag, null, message); }

    public static void warning(String tag, String message) { write(5, tag, null, message); }

    public static void w(String tag, String message) { write(5, tag, null, message); }

    public static void error(String tag, String message) { write(6, tag, null, message); }

    private static void write(int priority, String tag, Throwable t, String message)
    {
        app.log.Logger2 forest = app.cache.ListenerRegistry.defaultListener;
        // The tag is set before log so that this entry carries it; the two calls are separate
        // steps on one shared listener.
        forest.tag(tag);
        forest.log(priority, t, message);
    }
}
