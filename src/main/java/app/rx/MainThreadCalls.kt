package app.rx

import io.reactivex.Single

/** The single's result delivered on the main thread (the advice presenter's start request). */
fun <T> SchedulerProvider.observeOnMain(single: Single<T>): Single<T> = single.observeOn(mainThread())
