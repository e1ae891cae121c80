package holder

/** Holds the one instance it was given (the application context for the messaging service). */
class InstanceHolder(val instance: Any)
