/*
 * Single-method contract for work that can be stopped by calling cancel().
 */
package app.task;

public interface Cancellable {
    void cancel();
}
