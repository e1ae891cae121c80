package callbacks;

/** A source of callbacks that a result mapper may be built from (uk.co.lanridor.usecase.teams.ResultMapper). */
public interface CallbackSource {
}
