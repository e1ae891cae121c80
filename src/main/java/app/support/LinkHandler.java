package app.support;

/** Told the elements of an array argument read from class metadata (Observer.resolveHandler). */
public interface LinkHandler {
}
