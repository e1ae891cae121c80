package reporting;

/** Marks a reporter of events. */
public interface EventReporter {
}
