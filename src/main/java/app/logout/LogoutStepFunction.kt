package app.logout

import app.log.Logger2

/**
 * The steps of the splash presenter's chains; [step] selects one: 0 refreshes the FCM token on the
 * backend (the completable to run), 1 passes the chat authentication result on, dropping the chat
 * connection when it failed, 2 routes the user once the splash is ready, 3 logs a chat
 * authentication error.
 */
class LogoutStepFunction(val presenter: SplashPresenter, val step: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (step) {
        0 -> presenter.refreshFcmTokenUseCase.run(value as String)
        1 -> {
            val authenticated = value as Boolean
            if (!authenticated) {
                presenter.disposables.add(
                    presenter.disconnectUseCase.run().subscribe({}, { error ->
                        val logTree = Logger2.tree
                        logTree.tag("SplashPresenter")
                        logTree.log(6, error, "authenticateMim could not disconnect after authentication failure: ")
                    })
                )
            }
            authenticated
        }
        2 -> presenter.routeUser()
        else -> {
            val logTree = Logger2.tree
            logTree.tag("SplashPresenter")
            logTree.log(6, value as Throwable, "authenticateMim onError: ")
        }
    }
}
