package app.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The retry rule of a stream (for retryWhen): a network failure (IOException) is retried after a
 * second, up to three times; any other error, or a fourth failure, ends the stream with it.
 */
class RetryHandler : Function<Observable<Throwable>, ObservableSource<*>> {
    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
        var attempts = 0
        return errors.flatMap { error ->
            attempts++
            if (error is IOException && attempts <= 3) {
                Observable.timer(1, TimeUnit.SECONDS)
            } else {
                Observable.error<Long>(error)
            }
        }
    }
}
