package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uk.co.lanridor.R

/**
 * View binding of view_empty, a merge layout inflated into its EmptyView parent: the image, title
 * and subtitle of an empty list.
 */
class EmptyViewBinding(
    private val rootView: ViewGroup,
    @JvmField val imageView: ImageView,
    @JvmField val titleView: TextView,
    @JvmField val subtitleView: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {

        /** Inflates view_empty into parent, which must be given (the layout is a merge). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): EmptyViewBinding {
            inflater.inflate(R.layout.view_empty, parent)
            return EmptyViewBinding(
                parent,
                parent.findViewById(R.id.empty_view_image),
                parent.findViewById(R.id.empty_view_title),
                parent.findViewById(R.id.empty_view_subtitle),
            )
        }
    }
}
