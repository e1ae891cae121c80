package logging

/** WorkManager's logger under the name the constraint receivers (m_2 kind 3) use. */
object LogManager {
    @JvmStatic
    fun getInstance(): androidx.work.Logger = androidx.work.Logger.get()
}
