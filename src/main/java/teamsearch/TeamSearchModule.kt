package teamsearch

/**
 * The SDK component's module for its schedulers; it holds no state (SearchProviderFactory builds
 * them).
 */
class TeamSearchModule
