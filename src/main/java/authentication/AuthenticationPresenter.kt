package authentication

import io.reactivex.disposables.CompositeDisposable

/** The sign-in screen's presenter: holds the subscriptions it disposes when it detaches. */
open class AuthenticationPresenter {
    @JvmField
    val subscriptions = CompositeDisposable()

    open fun onDetach() {
        subscriptions.clear()
    }
}
