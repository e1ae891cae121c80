package groups

/** A team picked on the search screen: its search result. */
typealias SelectedGroup = search.model.SearchResultTeamUIM
