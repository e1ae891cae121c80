package providers;

/**
 * Another name of Dagger's Factory / javax.inject.Provider (jp.b_2), used without a type argument.
 */
public interface Provider2 extends jp.b_2<Object> {
}
