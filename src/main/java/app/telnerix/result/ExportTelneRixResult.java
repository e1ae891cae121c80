package app.telnerix.result;

/**
 * Outcome of exporting an advice chat that is no use-case Result: the export dialog was dismissed
 * or the export cancelled (ExportTelneRixDismissed, ExportTelneRixCancelled).
 */
public abstract class ExportTelneRixResult {
}
