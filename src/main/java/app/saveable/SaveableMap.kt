package app.saveable

/** Saved values by key, as a saveable state registry restores them. */
class SaveableMap(val values: Map<*, *>)
