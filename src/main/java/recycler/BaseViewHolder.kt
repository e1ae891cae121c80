package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The app's name for a RecyclerView row holder. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
