package app.chat.ui

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * View model base: the Rx subscriptions it adds are disposed when the view model is cleared.
 */
abstract class BaseChatViewModel : ViewModel() {
    val subscriptions = CompositeDisposable()

    override fun onCleared() {
        subscriptions.clear()
        super.onCleared()
    }
}
