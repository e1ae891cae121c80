package mvp

import io.reactivex.observers.DisposableSingleObserver
import logs.AppLog

/**
 * Observes a load whose result is only logged, by kind: 0 the users list screen's statuses request
 * (the statuses themselves arrive through its status receiver).
 */
class ResultObserver(private val kind: Int) : DisposableSingleObserver<Any>() {

    override fun onSuccess(value: Any) {
        val logger = AppLog.logger
        logger.tag("ShowUsersPresenter")
        logger.log(4, null, "getUsersStatuses: onSuccess")
    }

    override fun onError(e: Throwable) {
        val logger = AppLog.logger
        logger.tag("ShowUsersPresenter")
        logger.log(6, e, "getUsersStatuses: onError")
    }
}
