package dispatch

/** A dispatcher of the given kind. */
class Dispatcher(val kind: Int)
