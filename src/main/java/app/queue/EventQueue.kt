package app.queue

/** The SDK component's module for its event queue; it holds no state. */
class EventQueue
