package app.cache

import io.reactivex.subjects.SingleSubject

/**
 * Signals once that the splash is ready to route (the deep-link session has been set up); a
 * subscriber that comes later still gets the signal.
 */
class CompositeHolder {

    val subject: SingleSubject<Unit> = SingleSubject.create()

    fun onSuccess(value: Unit) {
        subject.onSuccess(value)
    }
}
