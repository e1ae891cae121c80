// Short names Dispatcher calls on library and app types.
package app.dispatch10

import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.t1_2
import app.directory.publicteams.BaseDirectoryPublicTeamsFragment
import org.jivesoftware.smackx.disco.packet.DiscoverInfo

/** The exception of a closed surface, under the name the surface code builds it by (surface first). */
internal fun `DeferrableSurface$SurfaceClosedException`(surface: DeferrableSurface, message: String) =
    DeferrableSurface.SurfaceClosedException(message, surface)

/** The next image of the reader, or null when none is ready. */
internal fun t1_2.d(): Any? = (this as ImageReaderProxy).acquireNextImage()

/** The feature's name. */
internal val DiscoverInfo.Feature.a: String
    get() = `var`

/** The screen told when a public team is picked (the fragment's host). */
internal val BaseDirectoryPublicTeamsFragment<*>.selectionListener: Any?
    get() = callback
