package rx

import io.reactivex.CompletableObserver

/** Observes a completable: subscription, completion, error. */
interface CompletionObserver : CompletableObserver
