package state

/**
 * Holder of the app's saved state.
 */
class StateHolder
