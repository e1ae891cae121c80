package com.ixtalia.files.domain.usecase

import com.ixtalia.files.domain.model.SingleUseUrlDM

class SingleUseUrlUseCase(val handler: Any?, val chatIdentity: Any?) {
    /** Requests started through this use case, cancelled with it. */
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    data class Request(
        val fileId: String,
    )

    /**
     * Success wraps the non-null domain URL; any failure arrives as ErrorUnknown with its
     * throwable.
     */
    sealed class Result {
        data class Success(
            val singleUseUrl: SingleUseUrlDM,
        ) : Result()

        data class ErrorUnknown(
            val throwable: Throwable,
        ) : Result()
    }
}
