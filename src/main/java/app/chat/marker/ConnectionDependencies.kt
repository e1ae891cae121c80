package app.chat.marker

/** The name StartedActivitiesListener and SdkServiceProvider give NotifyUserUnavailableUseCase. */
typealias ConnectionDependencies = usecase.NotifyUserUnavailableUseCase
