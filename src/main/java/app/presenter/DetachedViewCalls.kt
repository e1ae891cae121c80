package app.presenter

import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceDetailsFragment

/** The archived advice presenter's view calls once its view may be gone: nothing happens while none is attached. */
fun ArchivedAdviceDetailsFragment?.hideProgress() {
    this?.hideProgress()
}

fun ArchivedAdviceDetailsFragment?.showError(throwable: Throwable?) {
    this?.showError(throwable)
}
