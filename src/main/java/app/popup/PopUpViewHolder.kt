package app.popup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.camera2.SessionRegistry

/** A pop-up row of the chats list (item_pop_up); binding holds its views (layout is the row). */
class PopUpViewHolder(val binding: SessionRegistry) : RecyclerView.ViewHolder(binding.layout as View)
