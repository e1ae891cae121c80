package async

/** Guava's FutureCallback of any value, for the app's multi-purpose handlers. */
interface ResultCallback : com.google.common.util.concurrent.FutureCallback<Any>
