package callbacks

/** Takes a use case's result. */
interface ResultCallback : (Any) -> Unit
