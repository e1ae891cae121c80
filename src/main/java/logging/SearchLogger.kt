package logging

/** The load logger of the search sources. */
typealias SearchLogger = app.core.TaggedHolder
