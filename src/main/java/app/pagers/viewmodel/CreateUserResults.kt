package app.pagers.viewmodel

import com.ixtalia.user.domain.usecases.CreateUserUseCase

/** The tokens a created user got. */
internal val CreateUserUseCase.Result.Success.tokenResponse
    get() = tokenResponseDM
