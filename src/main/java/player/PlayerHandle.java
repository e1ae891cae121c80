/*
 * Holds a player's listener under the object's lock; release clears the listener and sets a flag
 * that nothing here resets, so getListener returns null until a new one is set.
 */
package player;

/** A native player: its event listener, released when done. */
public class PlayerHandle {
    private ListenerWrapper listener;
    private boolean released;

    public synchronized void setListener(ListenerWrapper listener) {
        this.listener = listener;
    }

    public synchronized ListenerWrapper getListener() {
        return listener;
    }

    public synchronized void release() {
        listener = null;
        released = true;
    }

    public synchronized boolean isReleased() {
        return released;
    }
}
