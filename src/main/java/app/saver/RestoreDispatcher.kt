package app.saver

import com.ixtalia.files.domain.model.SingleUseUrlDM
import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import com.ixtalia.files.domain.usecase.SingleUseUrlUseCase
import storage.StoredFile
import java.util.Locale

/**
 * Shared one-argument function whose behaviour is chosen by [selector]:
 * use case result wrappers, semantics and keyframe setup, and restore functions for saved text state.
 */
class RestoreDispatcher(val selector: Int) : Function1<Any?, Any> {

    /**
     * Selectors outside 0..27 fall to the last branch. A wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(it: Any?): Any {
        when (selector) {
            0 -> {
                return DownloadFileUseCase.Result.Success(it as StoredFile)
            }
            1 -> {
                return SingleUseUrlUseCase.Result.Success(it as SingleUseUrlDM)
            }
            2 -> {
                // Returns true whatever the argument is.
                return true
            }
            else -> {
                return b4.a_2(Locale.forLanguageTag((it as String).toString()))
            }
        }
    }
}
