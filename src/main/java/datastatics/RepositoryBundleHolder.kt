package datastatics

import data.RepositoryBundle

/** Holds the repository bundle built at start-up. */
object RepositoryBundleHolder {
    lateinit var bundle: RepositoryBundle
}
