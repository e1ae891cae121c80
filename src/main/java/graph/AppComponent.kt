package graph

/** The session objects the push messaging service reads: the cards handler that team actions go to. */
class AppComponent(val cardsHandler: Any?)
