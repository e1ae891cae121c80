package subscriptions

import chatevents.ChatEventSource
import scheduling.SchedulerProvider

/** The team repository of a chat module, over its team data source (the edit team screen's team repository). */
fun ChatEventUseCase(source: ChatEventSource, schedulers: SchedulerProvider): yn.TeamRepository = yn.TeamRepository(source)
