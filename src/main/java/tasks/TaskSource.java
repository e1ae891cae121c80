package tasks;

/** The source of a task that completes when told. */
public class TaskSource {
    public final PendingCompletion task = new PendingCompletion();

    /** A task completed once. */
    public static class PendingCompletion {
        public boolean complete;

        public void complete() {
            this.complete = true;
        }
    }
}
