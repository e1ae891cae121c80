package tasks;

/** A task's result: done once set, with its value or error. */
public class Task {
    /** A task already done with result. */
    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    private Object result;
    private Throwable error;
    private boolean complete;

    public synchronized void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }

    public synchronized void setError(Throwable error) {
        this.error = error;
        this.complete = true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Throwable getError() {
        return error;
    }
}
