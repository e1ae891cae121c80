package logging;

import java.util.Locale;

/** Global logger singleton */
public final class Logger2
{
    public static volatile Logger2 instance;
    public final SystemMessageTypeConverter sink;

    public boolean enabled = false;


    /**
     * Double-checked lazy creation; the volatile instance field means other threads only see a
     * fully built Logger2.
     */
    public static Logger2 getInstance()
    {
        if (instance == null)
        {
            synchronized (Logger2.class)
            {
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
        // Every Logger2 shares one SystemMessageTypeConverter. It is created on first need under
        // the class lock, so concurrent constructors never build two.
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
        // enabled starts false, so all of these methods do nothing until a caller turns it on.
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
            // Locale.ENGLISH keeps number formatting independent of the device locale. A bad
            // pattern or argument mismatch still throws IllegalFormatException.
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

    // Tagged one-line writes, handed on to the app's log (logging.Logger).
    public static void warn(String tag, String message)
    {
        Logger.warn(tag, message);
    }

    public static void info(String tag, String message)
    {
        Logger.info(tag, message);
    }

    public static void debug(String tag, String message)
    {
        Logger.log(tag, message);
    }
}
