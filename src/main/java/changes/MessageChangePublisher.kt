package changes

/** The name SdkComponent gives app.events.MessageChangePublisher (ServiceFactory's kind 6). */
typealias MessageChangePublisher = app.events.MessageChangePublisher
