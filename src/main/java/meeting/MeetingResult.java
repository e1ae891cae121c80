package meeting;

/** What creating a meeting gives: CreateMeetingUseCase.Result (success or unknown error) or a network failure. */
public interface MeetingResult {
}
