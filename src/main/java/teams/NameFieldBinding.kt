package teams

/** The team row's view model (the search results adapter names it so). */
typealias NameFieldBinding = team.NameFieldBinding
