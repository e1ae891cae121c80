package startup;

/** Runs set-up once. */
public interface Initializer {
    void initialize();
}
