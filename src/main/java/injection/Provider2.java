package injection;

/**
 * Another name of Dagger's Factory / javax.inject.Provider (jp.b_2).
 */
public interface Provider2<T> extends jp.b_2<T> {
}
