package app.scheduler

/** The name the chat SDK's send use cases give RxJava's Scheduler (SdkComponent hands scheduling.Scheduler). */
typealias Scheduler = io.reactivex.Scheduler
