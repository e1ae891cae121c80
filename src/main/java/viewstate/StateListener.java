package viewstate;

/** Told of a view's new state. */
public interface StateListener {
    void onStateChanged(int state);
}
