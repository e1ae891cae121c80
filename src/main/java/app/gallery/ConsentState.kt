package app.gallery

/**
 * The patient's consent state for an image export; value is what the export endpoints take as
 * their consent query parameter.
 */
enum class ConsentState(val value: String) {
    RECORDED("recorded"),
    NOT_RECORDED("not_recorded"),
    NOT_APPLICABLE("not_applicable")
}

/** The gallery's export names the consent state this way. */
typealias RecordState = ConsentState
