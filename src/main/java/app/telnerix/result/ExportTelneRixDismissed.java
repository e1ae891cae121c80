/*
 * Field-less ExportTelneRixResult singleton, reached through INSTANCE.
 */
package app.telnerix.result;

public final class ExportTelneRixDismissed extends ExportTelneRixResult {
    public static final ExportTelneRixDismissed INSTANCE = new ExportTelneRixDismissed();
}
