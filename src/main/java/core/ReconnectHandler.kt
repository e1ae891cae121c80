package core

import app.core.TaggedHolder

/**
 * The postponed-disconnect holders PostponedMimDisconnectService builds, as app.core.TaggedHolder:
 * the started-activities listener (first) and the disconnect use case (second) that
 * CallbackFunction case 21 reads; the connection scheduler is applied by the stream itself.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ReconnectHandler(startedActivitiesListener: Any, disconnectUseCase: Any, connectScheduler: Any): TaggedHolder =
    TaggedHolder(21, startedActivitiesListener, disconnectUseCase)

/** The observer of the postponed-disconnect chain (TaggedHolder kind 4 over the service it stops). */
@Suppress("FunctionName")
fun ReconnectHandler(kind: Int, service: Any): TaggedHolder = TaggedHolder(kind, service)
