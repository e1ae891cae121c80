package app.pagers.viewmodel

import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase

/** Loads the current user and hands the result to a result handler (PagerResultHandler 10). */
fun LoadCurrentUserUseCase.execute(handler: (Any?) -> Any?) = execute { result: LoadCurrentUserUseCase.Result -> handler(result); Unit }
