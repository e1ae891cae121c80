package app.export

/** The outcome of a card export request. */
interface ExportCardResult
