package bindings

import android.view.View
import android.widget.ImageView

/** The image viewer's views: its root, the image and the progress indicator. */
class ImageViewerBinding(@JvmField val rootLayout: View, @JvmField val image: ImageView, @JvmField val progress: View)
