package app.preconditions

/** The name ServiceFactory gives checks.NullChecks (checkProvided). */
typealias Checks = checks.NullChecks
