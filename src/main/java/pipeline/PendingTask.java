package pipeline;

/** Work run once its input is ready. */
public interface PendingTask extends Runnable {
}
