package video

import data.RepositoryBundle

/** Holds the Whereby component built at start-up. */
object WherebyComponentHolder {
    lateinit var component: RepositoryBundle
}
