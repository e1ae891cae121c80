package app.gallery

import app.settings.ScopeProvider
import kotlin.jvm.internal.Lambda
import uk.co.lanridor.screen.gallery.GalleryFragment

// kind 0 resolves the survey dependency, any other kind returns the fragment itself
class GalleryLazyProvider(private val fragment: GalleryFragment, private val kind: Int) :
    Lambda<Any>(0), Function0<Any> {

    /**
     * Kind 0 looks up ScopeProvider in the fragment's Koin scope on every call, with no caching
     * here.
     */
    override operator fun invoke(): Any =
        when (kind) {
            0 -> fragment.getKoinScope().get<ScopeProvider>()
            else -> fragment
        }
}
