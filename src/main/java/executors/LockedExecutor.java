package executors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import responses.SuccessResponse;

/**
 * Runs its tasks one at a time under one lock. runLocked records a response's event under the same
 * lock and keeps the latest success response.
 */
public class LockedExecutor implements Executor {
    private final Object lock = new Object();
    public SuccessResponse lastSuccess;
    public final List<Object> events = new ArrayList<>();

    @Override
    public void execute(Runnable task) {
        synchronized (lock) {
            task.run();
        }
    }

    public void runLocked(SuccessResponse success, Object event) {
        synchronized (lock) {
            if (success != null) {
                lastSuccess = success;
            }
            events.add(event);
        }
    }
}
