package storage

/** Can be locked and unlocked. */
interface Lockable {
    fun lock()
    fun unlock()
}
