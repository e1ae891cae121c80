package videocall

/** The result of a meeting that could not be created for want of a network. */
class CreateMeetingResultFailed private constructor() : meeting.MeetingFailure {
    companion object {
        @JvmField
        val INSTANCE = CreateMeetingResultFailed()
    }
}
