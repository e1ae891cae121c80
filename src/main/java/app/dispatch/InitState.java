/*
 * Initialization lifecycle states, with separate states for failure and shutdown.
 */
package app.dispatch;

public enum InitState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZING_ERROR,
    INITIALIZED,
    SHUTDOWN,
}
