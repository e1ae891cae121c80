package disposal

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/** RxJava 2's DisposableHelper. */
object DisposalHelper {
    /** Sets the disposable once; a second one is disposed and reported. */
    @JvmStatic
    fun setOnce(field: AtomicReference<Disposable>, d: Disposable): Boolean = DisposableHelper.setOnce(field, d)

    @JvmStatic
    fun dispose(d: Disposable) {
        if (!d.isDisposed) {
            d.dispose()
        }
    }
}
