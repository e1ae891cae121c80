package domainconfig

/** A domain module's scheduling: the schedulers a use case executor subscribes and observes on. */
typealias DomainConfig = scheduling.SchedulerProvider
