package app.camera.callbacks

import androidx.fragment.app.Fragment

/**
 * VideoCallFragment's view model lazy (kind 10): the Koin view model ScreenViewModelFactory
 * resolves in the owner's store, typed as the property that holds it.
 */
class ViewModelInitializer<T>(kind: Int, fragment: Fragment, ownerProducer: () -> Any?) : () -> T {
    private val factory = ScreenViewModelFactory(kind, fragment, ownerProducer)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = factory() as T
}
