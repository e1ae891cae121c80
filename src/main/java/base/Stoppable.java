package base;

/** A presenter whose running work is stopped when its screen pauses. */
public interface Stoppable {
    void stop();
}
