package app.export

/** The export outcomes the card details screen tells apart. */
enum class ExportCardResults : ExportCardResult {
    SUCCESS,

    /** The server could not build an export of this card (HTTP 422). */
    UNPROCESSABLE,

    ERROR
}
