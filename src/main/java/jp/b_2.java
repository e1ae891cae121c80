package jp;

/**
 * Renamed name of Dagger's Factory (a javax.inject.Provider): get() gives the instance. The other
 * names of the provider type (jp.Provider2, inject.Provider2, injection.Provider2, providers.Provider2,
 * di.Provider2) extend this one.
 */
public interface b_2<T> extends dagger.internal.Factory<T> {
}
