package app.saver;

/** What deleting a chat file gives: DeleteFileUseCase.Result (deleted or unknown error) or a network failure. */
public interface DeleteFileResult {
}
