package app.chat.background

import io.reactivex.SingleObserver
import zp.t_2

/** The name ChatImageSharer subscribes a Single under: subscribes observer and returns it. */
fun <T, E : SingleObserver<in T>> t_2<T>.i(observer: E): E {
    subscribe(observer)
    return observer
}
