package search

/** The search screen's members tab (createMembersSearchFragment): SearchFragment2. */
typealias MembersSearchFragment = app.compose.content.SearchFragment2
