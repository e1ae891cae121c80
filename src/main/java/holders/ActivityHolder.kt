package holders

/** The activity-bound user repository (providers.UserCreationRepository, kind 19), as the pager chat names it. */
typealias ActivityHolder = providers.UserCreationRepository
