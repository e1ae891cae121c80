package app.messages.publish

/** The name the send use cases give app.events.MessageChangePublisher (SdkComponent's ServiceFactory kind 6). */
typealias MessageChangePublisher = app.events.MessageChangePublisher
