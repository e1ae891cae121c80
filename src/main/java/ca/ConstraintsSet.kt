package ca

/** Another name of workrequest.ConstraintsSet. */
typealias ConstraintsSet = workrequest.ConstraintsSet
