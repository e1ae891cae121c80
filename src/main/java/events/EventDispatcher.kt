package events

/** An accessibility event listener that the app hands events on to. */
typealias EventDispatcher = accessibility.EventListener
