package mappers

/** Maps a use case's value to its result. */
interface ResultMapper : (Any) -> Any
