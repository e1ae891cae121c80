package lambdas

/** An event handed to the registered listeners. */
interface ListenerEvent
