package app.di2

import com.ixtalia.search.domain.common.Listing

/** KoinModuleLambda 19 and 21: a search listing's paged items. */
internal val Listing<*>.items get() = pagedList

/** KoinModuleLambda 18 and 20: a search listing's load-status stream, the other half it is observed by. */
internal val Listing<*>.id get() = networkState
