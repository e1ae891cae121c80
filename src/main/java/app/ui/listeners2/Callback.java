/*
 * Single-method callback run when an action finishes, with no arguments or result.
 */
package app.ui.listeners2;

public interface Callback {
    void onComplete();
}
