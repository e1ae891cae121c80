package app.network2;

/**
 * A network state as the gallery observes it (ChoiceOption's two states).
 */
public interface NetworkState2 {
}
