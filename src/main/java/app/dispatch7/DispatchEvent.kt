package app.dispatch7

/** An event handed to the dispatch listeners. */
interface DispatchEvent
