package app.camera.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves a screen's view model from Koin, kept in the store of the owner that ownerProducer
 * gives. Kind 0: the camera screen's ScreenViewModel, shared with the activity.
 */
@OptIn(KoinInternalApi::class)
class ScreenViewModelFactory(
    val kind: Int,
    val fragment: Fragment,
    val ownerProducer: () -> Any?
) : () -> Any? {
    override fun invoke(): Any? {
        val owner = ownerProducer() as ViewModelStoreOwner
        return when (kind) {
            0 -> resolveViewModel(
                ScreenViewModel::class,
                owner.viewModelStore,
                extras = fragment.defaultViewModelCreationExtras,
                qualifier = null,
                scope = fragment.getKoinScope(),
                parameters = null
            )
            // 10: the video call screen's view model, kept by the fragment itself.
            10 -> resolveViewModel(
                app.sync.ChatsViewModel::class,
                owner.viewModelStore,
                extras = fragment.defaultViewModelCreationExtras,
                qualifier = null,
                scope = fragment.getKoinScope(),
                parameters = null
            )
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
