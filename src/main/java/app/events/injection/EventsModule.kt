package app.events.injection

/**
 * The SDK component's module for the change publisher; it holds no state (ServiceFactory's kind 6
 * builds a new MessageChangePublisher from it).
 */
class EventsModule
