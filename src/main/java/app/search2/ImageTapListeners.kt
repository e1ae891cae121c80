package app.search2

import android.view.View
import chat.imagemessage.LeftImageMessageViewHolder
import chat.imagemessage.RightImageMessageViewHolder
import uk.co.lanridor.R

/** An image row's picture tap: the photo view's own click (the row's message listener gets the bound message). */
class ImageTapListener(private val photoView: View) {
    fun onImageClick(imageUrl: String?) {
        photoView.performClick()
    }
}

/** The left image row's picture tap listener. */
val LeftImageMessageViewHolder.imageClickListener: ImageTapListener?
    get() = binding.root.findViewById<View>(R.id.photoView)?.let(::ImageTapListener)

/** The right image row's picture tap listener. */
val RightImageMessageViewHolder.imageClickListener: ImageTapListener?
    get() = binding.root.findViewById<View>(R.id.photoView)?.let(::ImageTapListener)
