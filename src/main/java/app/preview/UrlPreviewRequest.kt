package app.preview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.chat.binding.ChatLeftMessageBinding
import app.chat.binding.ChatRightMessageBinding
import app.linkpreview.LinkPreview
import com.squareup.picasso.Picasso
import zalralia.ZalraLiaHolder

/**
 * Where a link preview goes: the left (1) or right (2) preview row [holder], for [url]. The row's
 * binding holds the preview views under its message-row names (host in initials, image in
 * avatar, title in timeText, the preview group in group).
 */
class UrlPreviewRequest(val side: Int, val holder: ZalraLiaHolder, val url: String) {

    /** Shows the preview, or hides the preview views when there is none. */
    fun show(preview: LinkPreview?) {
        // The row may have been bound to another message while the page loaded.
        if (holder.currentUrl != url) return
        val host: TextView
        val title: TextView
        val image: ImageView
        val group: Group
        if (side == 1) {
            val binding = holder.binding as ChatLeftMessageBinding
            host = binding.initials; title = binding.timeText; image = binding.avatar; group = binding.group
        } else {
            val binding = holder.binding as ChatRightMessageBinding
            host = binding.initials; title = binding.timeText; image = binding.avatar; group = binding.group
        }
        if (preview == null) {
            group.visibility = View.GONE
            return
        }
        group.visibility = View.VISIBLE
        host.text = preview.host
        title.text = preview.title
        if (preview.imageUrl != null) {
            Picasso.get().load(preview.imageUrl).into(image)
        } else {
            image.setImageDrawable(null)
        }
    }
}
