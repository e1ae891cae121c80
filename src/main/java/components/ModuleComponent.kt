package components

/** A component of the given kind over its module. */
class ModuleComponent(val kind: Int, val module: Any?) {
    /** The current user's loader; it reads UserApi from Koin's root scope itself. */
    fun loadCurrentUserUseCase(): com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase =
        com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase()

    /** The SSO and validation use cases' current-user loader (the same use case). */
    fun authGateway(): com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase = loadCurrentUserUseCase()
}
