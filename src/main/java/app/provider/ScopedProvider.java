package app.provider;

import inject.Provider2;

/**
 * Marker for providers accepted by {@link MemoizedProvider#of}.
 */
public interface ScopedProvider extends Provider2 {
}
