package results

/** What loading the current user reports (the use case's own result). */
typealias LoadCurrentUserResult = com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase.Result
