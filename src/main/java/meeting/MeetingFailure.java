package meeting;

/** A meeting that could not be created for want of a network (videocall.CreateMeetingResultFailed). */
public interface MeetingFailure extends MeetingResult {
}
