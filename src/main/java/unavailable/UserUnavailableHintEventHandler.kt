package unavailable

/** Events of the "user unavailable" hint: its call action, done once the meeting is asked for. */
interface UserUnavailableHintEventHandler {
    fun onComplete()
}
