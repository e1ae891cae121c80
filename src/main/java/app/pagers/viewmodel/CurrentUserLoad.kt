package app.pagers.viewmodel

import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase

/** Loads the current user with a result handler (type 10 stores the user's ids and email). */
fun LoadCurrentUserUseCase.execute(handler: PagerResultHandler) = execute { handler(it) }
