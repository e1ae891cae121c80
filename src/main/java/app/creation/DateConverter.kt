package app.creation

/** Another name of the SDK database's date converter, converters.DateConverter. */
typealias DateConverter = converters.DateConverter
