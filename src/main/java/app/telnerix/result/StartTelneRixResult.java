package app.telnerix.result;

/** Outcome of starting an advice chat that is no use-case Result: the start was cancelled (StartTelneRixCancelled). */
public abstract class StartTelneRixResult {
}
