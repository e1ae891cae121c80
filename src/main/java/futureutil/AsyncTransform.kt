package futureutil

import asyncresult.PendingResult

/** Turns a value into a future of the next step. */
fun interface AsyncTransform {
    fun apply(value: Any?): PendingResult
}
