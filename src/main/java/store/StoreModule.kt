package store

/** The session store module; kind selects what it stores. */
class StoreModule(val kind: Int)
