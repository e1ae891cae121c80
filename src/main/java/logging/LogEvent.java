package logging;

/** An event a service callback is told to log (ServiceCallback.logError). */
public class LogEvent {
}
