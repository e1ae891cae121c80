/*
 * Single-method callback, onDone, that signals completion to its holder.
 */
package app.chat.presenter;

public interface ChatLifecycleCallback {

    void onDone();
}
