/*
 * Shared singleton ExportTelneRixResult that ErrorResultMapper returns for cancellations.
 */
package app.telnerix.result;

public final class ExportTelneRixCancelled extends ExportTelneRixResult {
    public static final ExportTelneRixCancelled INSTANCE = new ExportTelneRixCancelled();
}
