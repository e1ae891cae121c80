package model

/** The outcome of an operation: its value, or the error it failed with. */
class Outcome(@JvmField val value: Any?, @JvmField val error: Throwable?) {
    fun isSuccess(): Boolean = error == null
}
