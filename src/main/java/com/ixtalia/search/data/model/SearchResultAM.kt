package com.ixtalia.search.data.model

/**
 * One search hit (a user, a team, a pager, or an entity the app does not know), known by its id
 * and uuid.
 */
abstract class SearchResultAM(open var id: Long?, open var uuid: String?)
