package ca

/** Another name of workrequest.Data. */
typealias Data = workrequest.Data
