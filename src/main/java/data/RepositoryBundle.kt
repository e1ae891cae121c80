package data

/** A bundle of repositories built from its [source]. */
class RepositoryBundle(var source: Any? = null)
