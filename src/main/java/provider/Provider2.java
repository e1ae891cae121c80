package provider;

/** An untyped provider (providers.Provider2) under the name the session and auth providers implement. */
public interface Provider2 extends providers.Provider2 {
}
