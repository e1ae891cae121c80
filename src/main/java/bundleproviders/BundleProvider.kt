package bundleproviders

import data.RepositoryBundle

/** One bundle use case of the given kind, taken from the repository bundle. */
class BundleProvider(val bundle: RepositoryBundle, val kind: Int)
