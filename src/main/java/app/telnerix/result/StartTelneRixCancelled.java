/*
 * Shared singleton StartTelneRixResult that ErrorResultMapper returns for cancellations.
 */
package app.telnerix.result;

public final class StartTelneRixCancelled extends StartTelneRixResult {
    public static final StartTelneRixCancelled INSTANCE = new StartTelneRixCancelled();
}
