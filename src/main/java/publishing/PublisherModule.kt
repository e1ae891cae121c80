package publishing

/** The name SdkComponent gives EventsModule (ServiceFactory's kind 6). */
typealias PublisherModule = app.events.injection.EventsModule
