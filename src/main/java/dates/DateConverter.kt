package dates

/** Other name of converters.DateConverter (Date <-> stored timestamp). */
typealias DateConverter = converters.DateConverter
