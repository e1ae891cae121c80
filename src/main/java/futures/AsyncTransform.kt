package futures

/** Turns an input into a result that arrives later (Guava's AsyncFunction). */
interface AsyncTransform {
    fun apply(input: Any?): PendingResult?
}
